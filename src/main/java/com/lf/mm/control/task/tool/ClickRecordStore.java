/*
 * Keeps a per-platform log of task records in do_record.json under PushBean's extend directory,
 * through one shared instance. The constructor loads the file into a JSONObject keyed by platform
 * type. addRecord appends an entry to that type's array and rewrites the whole file, but skips
 * entries that are already present.
 */
package com.lf.mm.control.task.tool;

import android.content.Context;

import com.lf.mm.control.money.PushBean;
import com.lf.mm.control.task.info.TaskItem;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ClickRecordStore
{
    private static ClickRecordStore instance;
    private Context context;

    /*
     * 按平台分类记录任务，相同记录只保存一次
     */
    public final void addRecord(String hostId, TaskItem hostTask)
    {
        // Any hostId other than the four listed, null included, is filed under deft.
        String type = "deft";
        if ("点乐".equals(hostId))
            type = "dianle";
        else if ("三有".equals(hostId))
            type = "um";
        else if ("自家".equals(hostId))
            type = "home";
        else if ("万普".equals(hostId))
            type = "waps";

        RecordEntry tmp = new RecordEntry(this,hostTask);
        try
        {
            // flag1 becomes true once an array for the type exists, and turns false when an
            // identical entry is found.
            boolean flag1 = false;
            JSONObject entry = new JSONObject();
            entry.put("id",tmp.getId());
            entry.put("type",tmp.getType());
            entry.put("name",tmp.getName());
            entry.put("pkgName",tmp.getPackageName());

            if (this.records.has(type))
            {
                JSONArray arrays = this.records.getJSONArray(type);
                int length = arrays.length();
                flag1 = true;
                int i = 0;
                while (i < length)
                {
                    // An entry counts as a duplicate only when its serialized JSON text matches
                    // exactly; the method then returns without writing.
                    if (arrays.getJSONObject(i).toString().equals(entry.toString()))
                    {
                        flag1 = false;
                        break;
                    }
                    i = i + 1;
                }
                if (!flag1)
                    return;

                arrays.put(entry);
                this.records.put(type, arrays);
                // The file is rewritten with every type, not just this one, so it mirrors the
                // in-memory records after each add.
                PushBean.writeStringToFile(this.records.toString(), this.recordFile, false);
                return;
            }
            JSONArray arrays1 = new JSONArray();
            arrays1.put(entry);
            this.records.put(type, arrays1);
            PushBean.writeStringToFile(this.records.toString(), this.recordFile, false);
            return;
        }
        catch(Exception e)
        {
            // If the write fails, the entry stays in memory but not on disk, and the next
            // successful add saves it along with everything else.
            e.printStackTrace();
        }
    }
    private JSONObject records;

    private ClickRecordStore(Context context)
    {
        this.context = context;
        this.recordFile = new File(PushBean.getExtendDir(this.context), "do_record.json");
        if (this.recordFile.exists())
        {
            try
            {
                this.records = new JSONObject(PushBean.readFileToString(this.recordFile));
                return;
            }
            catch(Exception e)
            {
                // An unreadable file resets records to empty, and the next addRecord overwrites
                // the file with only the new data.
                this.records = new JSONObject();
                e.printStackTrace();
            }
            return;
        }
        this.records = new JSONObject();
    }

    private File recordFile;

    public static ClickRecordStore getInstance(Context context)
    {
        // The context from the first call is kept; later calls return the same instance whatever
        // context they pass.
        if (ClickRecordStore.instance == null)
            ClickRecordStore.instance = new ClickRecordStore(context);

        return ClickRecordStore.instance;
    }
}
