/*
 * Gathers static helpers for a screen-saver and task-reward app, plus a small instance API that
 * decides whether one push entry should fire. Resource descriptors are read into CommonResource by
 * parseCommonResource and written back in the same tag layout by writeResourceXml. Downloaded
 * resource packages go through unpackResource and verifySecretWord, and assembly file locations
 * all derive from getResourceDirByClass. The remaining helpers copy, clear and locate files, and
 * send each Umeng analytics event once, tracked in the "mobclick_once_record" preferences. A
 * PushBean built from an Entry should be asked isNotYetPushed and isPushTimeReached before
 * recordPushed marks its id in the "push_bean_id" preferences.
 */
package com.lf.mm.control.money;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.Xml;

import com.velnemex.entrance.tools.push.PushNotifier;
import com.lf.controler.tools.FileUtils;
import com.lf.controler.tools.SaveTime;
import com.lf.controler.tools.ZipDecompressionUtil;
import com.lf.mm.activity.content.MMScreenSaverActivity;
import com.lf.mm.activity.content.help.RuleInfo;
import com.lf.mm.storage.StoragePaths;
import com.lf.mm.control.money.info.MoneyRecord;
import com.lf.mm.control.money.info.TaskRecord;
import com.lf.mm.control.record.model.KeyedRecord;
import com.lf.mm.control.task.info.TaskItem;
import com.lf.tools.datacollect.ApkRecord;
import com.fentalix.controler.tools.entry.EntryManager;
import com.fentalix.controler.tools.entry.ads.AdItem;
import com.fentalix.controler.tools.entry.match.Entry;
import com.fentalix.screensaver.controler.content.CommonResource;
import com.fentalix.screensaver.controler.content.ResourcePathHelper;
import com.fentalix.screensaver.controler.content.editor.BgResource;
import com.fentalix.screensaver.controler.content.editor.CustomTextAssembly;
import com.fentalix.screensaver.controler.content.editor.ScreenAssembly;
import com.fentalix.screensaver.controler.content.editor.ScreenPasswordSkin;
import com.fentalix.screensaver.controler.content.editor.ScreenSound;
import com.fentalix.screensaver.controler.content.editor.ScreenWallpaper;
import com.fentalix.screensaver.view.saver.unlock.DownRect;
import com.fentalix.screensaver.view.saver.unlock.UnlockRect;
import com.fentalix.screensaver.view.saver.unlock.UpRect;
import com.fentalix.tool.R;
import com.fentalix.view.tools.anim.AnimBase;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Only the push-check methods at the end use instance state; every other member is static and
 * works without an instance.
 */
public class PushBean {
	/**
	 * The push entry whose intent extras (push_when, day_from, day_end, hour_from, hour_end)
	 * isPushTimeReached reads on every call.
	 */
	private Entry entry;
	/**
	 * Taken from the "push_id" extra; it forms the "id"+pushId preference key shared by
	 * recordPushed and isNotYetPushed, so a null extra becomes the key "idnull".
	 */
	private String pushId;
	/**
	 * Taken from the "push_type" extra; it selects the rule in isPushTimeReached, which
	 * dereferences it, so an entry without this extra makes that call throw.
	 */
	private String pushType;
	private Context context;
	public PushBean(){}
	/**
	 * The intent extras are read once, here; later changes to the entry's intent do not change
	 * pushId or pushType.
	 */
	public PushBean(Context context,Entry entry) {
		this.entry = entry;
		pushId=entry.getIntent().getStringExtra("push_id");
		pushType=entry.getIntent().getStringExtra("push_type");
		entry.getIntent().getStringExtra("push_when");
		this.context=context;
		
	}
	
	/**
	 * The attribute is always looked up with required set to false, so a missing attribute returns
	 * defaultValue and never throws. A present value is parsed as a float. If parsing fails, the
	 * error is logged and rethrown to the caller.
	 */
	public static float getFloatAttribute(XmlPullParser pp, String name,
            boolean required, float defaultValue) throws Exception
    {
        String v = getRequiredAttribute(pp, name, false);
        if(v != null)
        {
            try
            {
                return Float.parseFloat(v);
            }
            catch(Exception e)
            {
                Log.e("",
                        (new StringBuilder(String.valueOf(name))).append(
								"=\"").append(v).append("\"--").append(name).append("的值必须是自然数，但现在不是自然数。").toString());
                throw e;
            }
        } 
        return defaultValue;
    }
	
	/**
	 * Counts non-overlapping matches by jumping past each hit. For example, "aaaa" with "aa" finds
	 * index 0, resumes at 2, finds index 2, resumes at 4, and returns 2.
	 */
	public static int countOccurrences(String str, String subStr) {
	    int count = 0;
	    // The empty-substring guard is needed as well as the null checks: indexOf("") always
	    // matches at fromIndex, and adding a length of 0 would loop forever.
	    if(str==null||str.length()==0||subStr==null||subStr.length()==0) return 0;
	    int fromIndex = 0;
	    while ((fromIndex = str.indexOf(subStr, fromIndex)) != -1 ) {
	        count++;
	        fromIndex+=subStr.length();
	    }
	    return count;
	}
	
	
	
	/**
	 * Unlike getFloatAttribute, this passes required through. A missing required attribute throws
	 * from getRequiredAttribute, and a missing optional one returns defaultValue. "12" returns 12,
	 * while "1.5" is logged and its NumberFormatException rethrown.
	 */
	public static int getIntAttribute(XmlPullParser pp, String name,
            boolean required, int defaultValue) throws Exception
    {
        String v = getRequiredAttribute(pp, name, required);
        if(v != null)
        {
            try
            {
                return Integer.parseInt(v);
            }
            catch(Exception e)
            {
                Log.e("",
                        (new StringBuilder(String.valueOf(name)))
                                .append("=\"").append(v).append("\"--").append(name)
                                .append("的值必须是整数，但现在不是整数。").toString());
                throw e;
            }
        } else
        {
            return defaultValue;
        }
    }
	
	
	/**
	 * Returns null both when the asset cannot be opened (the IOException is logged) and when
	 * BitmapFactory cannot decode the stream.
	 */
	public static Bitmap loadAssetBitmap(Context context, String fileName) {
		Bitmap image = null;
		AssetManager am = context.getResources().getAssets();
		try {
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);

		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}
	
	
	/**
	 * Streams pull events and fills one CommonResource field group per recognised start tag. Each
	 * tag has its own try block, so a malformed tag leaves only its own fields unset. An outer
	 * failure still returns the partly filled item. Null is returned only when creating or feeding
	 * the parser fails before the item exists.
	 */
	public static CommonResource parseCommonResource(InputStream is,String file_path) {
		CommonResource item = null;
		try {
			XmlPullParserFactory pullParserFactory;
			pullParserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = pullParserFactory.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			// The item is created only after setInput succeeds, which is why a bad stream or
			// encoding yields null instead of an empty resource.
			item = new CommonResource();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
						// The root element written by writeResourceXml carries no data and is
						// passed over.
						if("sub".equals(parser.getName())){

						}
						else if ("prjocet".equals(parser.getName())) {
							try {
								String resoureseName = parser.getAttributeValue(
										parser.getNamespace(), "name");
								String information = parser.getAttributeValue(
										parser.getNamespace(), "introduction");
								item.setResourceTitle(resoureseName);
								// When the introduction is missing or repeats the name, a fixed
								// default text is used. A missing name makes equals throw inside
								// this try, so the introduction, resource id and asset flag are
								// then all left unset.
								if(resoureseName.equals(information)||information==null){
									item.setIntroduction("网赚中修改");
								}else{
									if(information!=null)
									item.setIntroduction(information);
								}
								// The resource id is the file path passed in, not anything stored
								// in the XML, so it follows the descriptor's location on disk.
								item.setResourceId(file_path);
								item.setIsAssets(false);

							} catch (Exception e) {
							}
						}else if ("secretword".equals(parser.getName())) {
							try {
								String shareUserId = parser.getAttributeValue(
										parser.getNamespace(), "key");
								item.setResourceKey(shareUserId);
							} catch (Exception e) {
							}

						}else if ("author".equals(parser.getName())) {
							try {
								String shareUserId = parser.getAttributeValue(
										parser.getNamespace(), "authorname");
								item.setResourceAuthor(shareUserId);
							} catch (Exception e) {
							}

						}else if ("integral".equals(parser.getName())) {
							try {
								String shareName = parser.getAttributeValue(
										parser.getNamespace(), "paypoint");
								// A missing paypoint defaults to 2. A non-numeric one throws
								// inside the try and leaves the pay point untouched.
								if(shareName==null){
									item.setPayPoint(2);
								}else{
									item.setPayPoint(Integer.valueOf(shareName));	
								}
							} catch (Exception e) {}
						}else if ("version".equals(parser.getName())) {
							try {
								String shareName = parser.getAttributeValue(
										parser.getNamespace(), "workversion");
								// Descriptors without a workversion attribute are treated as
								// version "1.0".
								if(shareName==null) shareName="1.0";
								item.setVersion(shareName);
							} catch (Exception e) {

							}
						}else if ("capacity".equals(parser.getName())) {
							try {
								String s = parser.getAttributeValue(
										parser.getNamespace(), "worksize");
								item.setResourceSize(s);
							} catch (Exception e) {}
						}else if ("lasttime".equals(parser.getName())) {
							try {
								item.setLastOpertaionTime(parser
										.getAttributeValue(parser.getNamespace(),
												"modification"));
							} catch (Exception e) {}
						}else if ("websitetype".equals(parser.getName())) {
							try {
								item.setResourceType(parser.getAttributeValue(
										parser.getNamespace(), "resourcetype"));
								// When iscustomscreen is absent, s.equals throws, so neither the
								// custom nor the diy flag is set, while the resource type set just
								// above is kept.
								String s = parser.getAttributeValue(
										parser.getNamespace(), "iscustomscreen");
								String diy=parser.getAttributeValue(	parser.getNamespace(), "isdiy");
								Log.i("测试","获取是否是本地："+s);
								boolean isCustom=s.equals("true")?true:false;
								// Unlike iscustomscreen, a missing isdiy attribute is handled here
								// and simply counts as false.
								boolean isdiy=diy!=null&&diy.equals("true")?true:false;
								Log.i("uuu", "=======："+diy);
								item.setIsCustomScreen(isCustom);
								item.setIsDiyScreen(isdiy);
							} catch (Exception e) {}
						}else if ("bgstyle".equals(parser.getName())) {
							// A missing or non-numeric stylechange throws inside the try and
							// leaves the background style unchanged.
							try {
								item.setBgChangeStyle(Integer.parseInt(parser
										.getAttributeValue(parser.getNamespace(),
												"stylechange")));
							} catch (Exception e) {
							}
						}else if ("switchers".equals(parser.getName())) {
							try {
								String s = parser.getAttributeValue(
										parser.getNamespace(), "staticbg");
								String s1 = parser.getAttributeValue(
										parser.getNamespace(), "movingbg");
								String s2 = parser.getAttributeValue(
										parser.getNamespace(), "headerchange");
								String s3 = parser.getAttributeValue(
										parser.getNamespace(), "internalwp");
								String s5 = parser.getAttributeValue(
										parser.getNamespace(), "skin");
								String s6 = parser.getAttributeValue(
										parser.getNamespace(), "hardscreen");
								String s7 = parser.getAttributeValue(
										parser.getNamespace(), "text_edit");
								
								// The raw attribute strings, possibly null, go to the setters
								// unchanged; the assembly list below is what tests them against
								// "1".
								item.setInnerWallpaper(s3);
								item.setHeaderChange(s2);
								item.setMovingBg(s1);
								item.setStaticBg(s);
								item.setSkin(s5);
								if (s6 != null)
									item.setIsHardResource(s6);
								ScreenAssembly a;
								// headerchange="1" adds a local BgResource with class "2", and
								// staticbg="1" below adds one with class "1". writeResourceXml
								// looks for exactly these class ids to write the switches back.
								if (s2 != null&&s2.equals("1")) {
									a = new BgResource();
									a.setClassId("2");
									a.setId("local");
									item.addAssembly(a);
								}
								
								if (s != null&&s.equals("1")) {
									a = new BgResource();
									a.setClassId("1");
									a.setId("local");
									item.addAssembly(a);
								}
								
								// text_edit="1" adds a local CustomTextAssembly. writeResourceXml
								// emits this attribute only when a class "7" assembly is present.
								if (s7 != null&&s7.equals("1")) {
									a = new CustomTextAssembly();
									a.setId("local");
									item.addAssembly(a);
								}
								// The wallpaper (class "3"), sound (class "5") and password skin
								// assemblies are added for every switchers tag regardless of its
								// flags. The list order is therefore header, static background,
								// text, wallpaper, sound, then skin.
								a = new ScreenWallpaper();
								a.setId("local");
								a.setClassId("3");
								item.addAssembly(a);
								a = new ScreenSound();
								a.setId("local");
								a.setClassId("5");
								item.addAssembly(a);
								a = new ScreenPasswordSkin();
								a.setId("local");
								item.addAssembly(a);
							} catch (Exception e) {
							}
						}else if ("keywords".equals(parser.getName())) {
							try {
								String s = parser.getAttributeValue(
										parser.getNamespace(), "words");
								item.setKeyWords(s);
							} catch (Exception e) {
							}
						}else if("downloadtime".equals(parser.getName())){
							try {
								// A missing or non-numeric time throws inside the try, so the
								// download time keeps whatever value CommonResource starts with.
								Long l=Long.parseLong(parser.getAttributeValue(
										parser.getNamespace(), "time"));
								item.setDownloadTimel(l);
							} catch (Exception e) {
							}
						}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}
	
	/**
	 * Builds the main file path under getResourceDirByClass(classId)/id. Classes "1" and "3" use
	 * "<id>big.jpg", class "5" uses "unlock.mp3", and every other class uses "<id>.zip". For
	 * example, class "5" with id "42" gives <root>/screensound/42/unlock.mp3. A null class id
	 * throws.
	 */
	public static String getAssemblyFilePath(ScreenAssembly assembly,
			Context context) {
		String filePath = "";
		if (assembly.getClassId().equals("1")) {
			filePath = PushBean.getResourceDirByClass(assembly.getClassId())
					+ "/" + assembly.getId()
					+ "/" + assembly.getId() + "big.jpg";
		} else if (assembly.getClassId().equals("3")) {
			filePath = PushBean.getResourceDirByClass(assembly.getClassId())
					+ "/" + assembly.getId()
					+ "/" + assembly.getId() + "big.jpg";
		} else if (assembly.getClassId().equals("5")) {
			filePath = PushBean.getResourceDirByClass(assembly.getClassId())
					+ "/" + assembly.getId()
					+ "/unlock.mp3";
		} else if (assembly.getClassId().equals("4")) {
			filePath = PushBean.getResourceDirByClass(assembly.getClassId())
					+ "/" + assembly.getId()
					+ "/" + assembly.getId() + ".zip";
		}else if (assembly.getClassId().equals("6")) {
			filePath = PushBean.getResourceDirByClass(assembly.getClassId())
					+ "/" + assembly.getId()
					+ "/" + assembly.getId() + ".zip";
		} else {
			filePath = PushBean.getResourceDirByClass(assembly.getClassId())
					+ "/" + assembly.getId()
					+ "/" + assembly.getId() + ".zip";
		}
		return filePath;
	}
	
	/**
	 * The type_name sits between the id and the suffix. For example, class "3", id "7" and
	 * type_name "_a" give <root>/wallpapers/7/7_asmall.jpg.
	 */
	public static String getAssemblySmallImagePath(ScreenAssembly assembly,
			Context context, String type_name) {
		String filePath = PushBean.getResourceDirByClass(assembly.getClassId())
				+ "/" + assembly.getId() + "/"
				+ assembly.getId() + type_name + "small.jpg";
		return filePath;
	}
	
	
	
	
	public static String readFileToString(File aFile) throws IOException {
		// The file stream is closed by readStreamToString when it closes its reader.
		return readStreamToString(new FileInputStream(aFile));
	}
	/**
	 * A null stream returns null. The text is decoded with the platform default charset because no
	 * charset is given to InputStreamReader, and it is read in 1024-char chunks.
	 */
	public static String readStreamToString( InputStream inputStream) throws IOException {
		if (inputStream == null)
			return null;
		StringBuilder sb = new StringBuilder();
		int readLen = 0;
		char[] buf = new char[1024];
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream));
		while ((readLen = reader.read(buf)) != -1)
			sb.append(buf, 0, readLen);
		// Closing the reader also closes the underlying stream, so callers must not reuse it.
		reader.close();
		return sb.toString();
	}
	
	
	/**
	 * Fills rects with one UnlockRect per <rect> element and returns the unlock attribute of
	 * <rects>. A rect is opened on its start tag, down_rect and up_rect attach to it only while it
	 * is open, and it is appended and cleared on its end tag. A missing or non-numeric coordinate
	 * throws, which ends parsing; rects already appended stay in the list.
	 */
	public static String parseUnlockRects(InputStream is,ArrayList rects,AnimBase parent)
	{
		XmlPullParser pp = Xml.newPullParser();
		// A null stream returns null before rects is touched.
		if (is == null) {
			return null;
		}
		String unlock=null;
		try {
			pp.setInput(is, "utf-8");
			int eventType = pp.getEventType();
			UnlockRect lifecycData = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.END_TAG:
					String name = pp.getName();
					name = pp.getName();
					if (("rect").equals(pp.getName())) {
						rects.add(lifecycData);
						lifecycData=null;
					} 
					break;
				case XmlPullParser.START_TAG:
					if (("rects").equals(pp.getName())) {
						try {
							// getAttributeValue returns null for an absent attribute, so a <rects>
							// tag without unlock leaves the result null.
							unlock=pp.getAttributeValue(null,"unlock");
						}catch(Exception e) {
							unlock="";
						}
					}
					if (("rect").equals(pp.getName())) {
						lifecycData = new UnlockRect();
						lifecycData.setId(pp.getAttributeValue(null, "id"));
							try {
								lifecycData.setCode(pp.getAttributeValue(null, "code"));
							}catch(Exception e) {
								
							}
					} 
					// Coordinate tags found outside an open rect are ignored because lifecycData
					// is null there.
					if (lifecycData!=null&&("down_rect").equals(pp.getName())) {
						DownRect downRect=new DownRect(Integer.parseInt(pp.getAttributeValue(null, "tx")),
								Integer.parseInt(pp.getAttributeValue(null, "ty")),
								Integer.parseInt(pp.getAttributeValue(null, "bx")),
								Integer.parseInt(pp.getAttributeValue(null, "by")),parent);
						lifecycData.setDownRect(downRect);
					}
					if (lifecycData!=null&&("up_rect").equals(pp.getName())) {
						// The operation stays -1 when the attribute is absent or not an integer;
						// the coordinates have no such fallback.
						int operation=-1;
							try {
								operation=Integer.parseInt(pp.getAttributeValue(null, "operation"));
							}catch(Exception e) {
								
							}
						UpRect upRect=new UpRect(Integer.parseInt(pp.getAttributeValue(null, "tx")),
								Integer.parseInt(pp.getAttributeValue(null, "ty")),
								Integer.parseInt(pp.getAttributeValue(null, "bx")),
								Integer.parseInt(pp.getAttributeValue(null, "by")),
								operation,
								pp.getAttributeValue(null, "id"),
								parent
								);
						lifecycData.setUpRect(upRect);
					}
					break;
				}
				eventType = pp.next();
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return unlock;
	}
	
	
	/**
	 * Sizes the buffer from available() and decodes the bytes as UTF-8. Any failure, such as a
	 * missing file, is logged and returns null.
	 */
	public static String readTextFile(String filePath) {
		String encoding = "UTF-8";
		String fileContent=null;
		try{
			
			FileInputStream in=new FileInputStream(filePath);
			int length=in.available();
			byte[] buffer=new byte[length];
			in.read(buffer);
			fileContent = EncodingUtils.getString(buffer, encoding);
	        in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileContent;
	}
	
	/**
	 * Encrypts with AES/ECB/PKCS5Padding and renders each byte as two lowercase hex digits.
	 * Masking with 0xFF turns byte -1 into 255, giving "ff". Byte 10 gives "a", which gets a
	 * leading "0" to become "0a". The plaintext is encoded with the platform default charset.
	 */
	public static synchronized String encryptAesToHex(String data, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] value = encryptAesEcb(data.getBytes(), key);
		StringBuilder sb = new StringBuilder("");
		if(value == null || value.length <= 0) return null;
		int i = 0;
		while(i < value.length) {
			String hex = Integer.toHexString(value[i] & 0xFF);
			if(hex.length() < 2) sb.append(0);
			sb.append(hex);
			i++;
		}
		return sb.toString();
	}
	
	/**
	 * A new SimpleDateFormat is built on every call with the default locale and time zone; a
	 * malformed pattern throws IllegalArgumentException.
	 */
	public static String formatDate(Date date, String format) {
	       SimpleDateFormat sdf = new SimpleDateFormat(format);
	       return sdf.format(date);
	}
	
	/**
	 * Reads the attribute in the namespace of the current element. When required is true and the
	 * value is absent, it logs and throws a plain Exception carrying the attribute name.
	 */
	public static String getRequiredAttribute(XmlPullParser pp, String name,
            boolean required) throws Exception
    {
		String v = pp.getAttributeValue(pp.getNamespace(), name);
        if(v == null && required)
        {
            Log.e("",
                    "缺少属性：" + name);
            throw new Exception("缺少属性：" + name);
        } else
        {
            return v;
        }
    }
	
	/**
	 * Never throws. An absent attribute returns defaultValue, and the required argument has no
	 * effect on the result.
	 */
	public static String getAttributeOrDefault(XmlPullParser pp, String name,
            boolean required, String defaultValue)
    {
        String v = pp.getAttributeValue(pp.getNamespace(), name);
        if(v != null)
            return v;
        else
            return defaultValue;
    }
	
	/**
	 * Keeps, in list order, every record whose getKey equals key. A record with a null key is
	 * skipped, a null key argument throws, and an element that is not a KeyedRecord throws
	 * ClassCastException.
	 */
	public static ArrayList filterTasksByKey(String key,List list){
    	 ArrayList<KeyedRecord> records=new ArrayList<KeyedRecord>();
    	 for (KeyedRecord record : (List<KeyedRecord>) list) {
    		 if(key.equals(record.getKey())){
    			 records.add(record);
    			 continue;
    		 }
    		 if(key.equals(record.getKey())){
    			 records.add(record);
    			 continue;
    		 }
    		 if(key.equals(record.getKey())){
    			 records.add(record);
    			 continue;
    		 }
    	 }
    	 return records;
     }
	
	/**
	 * Reads the compiled XML resource "ssmm_help" into RuleInfo items. Each <item> start tag
	 * begins a fresh RuleInfo, <title> and <message> fill it, and </item> appends it. Any
	 * exception ends parsing quietly and returns the items collected so far.
	 */
	public static List loadHelpItems(Context context) {
    	List<RuleInfo> result = new ArrayList<RuleInfo>();
    	Resources res = context.getResources();
    	XmlResourceParser xml = res.getXml(R.xml(context,"ssmm_help"));
    	RuleInfo item=new RuleInfo();
    	try {
    		while (xml.getEventType() != XmlResourceParser.END_DOCUMENT) {
    			// The name is read before nextText moves the parser on. After nextText the parser
    			// sits on the child's end tag, which is not "item", so next() continues normally.
    			final String nodeName = xml.getName();
    			switch (xml.getEventType()) {
    			case XmlResourceParser.START_TAG:
    				if ("item".equals(nodeName)) {
    					item=new RuleInfo();
    				}
    				else if ("title".equals(nodeName)) {
    					item.setTitle(xml.nextText());
					} else if ("message".equals(nodeName)) {
						// Every run of whitespace becomes one line break after trimming. For
						// example, "a  b\tc" becomes "a\nb\nc".
						item.setMessage(xml.nextText().trim().replaceAll("\\s+", "\n"));
					}
    				
    				break;
    			case XmlResourceParser.END_TAG:
    				if ("item".equals(nodeName)) {
    					result.add(item);
    				}
    				break;
    			}
    			xml.next();
    		}
    	} catch (Exception e) {
    		
    	}
    	return result;
    }
	
	/**
	 * Groups TaskRecords by category into one MoneyRecord each, summing their money. Each group's
	 * date is the date of its last record in input order. A null list returns an empty list. For
	 * example, A:1.5, B:2, A:0.5 gives A with total 2.0 over two records and B with total 2.0.
	 */
	protected static List groupByCategory(List list) {
    	List<MoneyRecord> recordList = new ArrayList<MoneyRecord>();
    	List<TaskRecord> moneyRecordList;
    	if(list == null) return recordList;
    	else {
    		Map<String, List<TaskRecord>> mapRecords = new HashMap<String, List<TaskRecord>>();
    		moneyRecordList = list;
    		for(TaskRecord record : moneyRecordList) {
    			List<TaskRecord> moneyList = mapRecords.get(record.getCategory());
    			if(moneyList == null) {
    				moneyList = new ArrayList<TaskRecord>();
    				mapRecords.put(record.getCategory(), moneyList);
    			}
    			moneyList.add(record);
    		}
    		
    		// HashMap iteration order is arbitrary, so the groups are built in no fixed order; the
    		// sorts below impose the order callers see.
    		Set<Map.Entry<String, List<TaskRecord>>> set = mapRecords.entrySet();
			for(Iterator<Map.Entry<String, List<TaskRecord>>> it = set.iterator(); it.hasNext();) {
				MoneyRecord moneyRecord = new MoneyRecord();
				Map.Entry<String, List<TaskRecord>> temp = it.next();
				String cate_key = temp.getKey();
				List<TaskRecord> recordItem = temp.getValue();
				moneyRecord.setCategory(cate_key);
				double totalMoney = 0;
				for(TaskRecord value : recordItem) {
					totalMoney += value.getMoney();
					moneyRecord.addRecord(value);
					moneyRecord.setDate(value.getDate());
				}
				moneyRecord.setTotalMoney(totalMoney);
				recordList.add(moneyRecord);
			}
    	}
		// Groups are ordered by CategoryComparator, then each group's own records by
		// IncomeComparator.
		Collections.sort(recordList, new CategoryComparator());
		for(MoneyRecord record : recordList){
			Collections.sort(record.getRecords(), new IncomeComparator());
		}
		return recordList;
    }
	
	/**
	 * Task files are named by task id inside the omiss_record directory, the same folder
	 * loadTaskRecords scans. A missing file is not an error.
	 */
	public static void deleteTaskFile(Context context, TaskItem task) {
		File dir = PushBean.getOmissRecordDir(context);
		File file = new File(dir, task.getId());
		file.delete();
	}
	
	/**
	 * The once-key joins id and mark with "_", e.g. "share" and "qq" give "share_qq". The Umeng
	 * event is sent only if that key is absent from the preferences, and the key is recorded right
	 * after.
	 */
	public static void recordOnceEvent(Context context, String eventId, String mark) {
		String key = new StringBuilder(String.valueOf(eventId)).append("_").append(mark).toString();
		if (!hasOnceRecord(context, key)) {
			MobclickAgent.onEvent(context, eventId, mark);
			markOnceRecord(context, key);
		}
	}
	
	// Counts a finished praise (app-store review) under the market's name
	public static void notifyPraise(Context context, String channelName, String appName) {
		// The event label is the market and app names joined by a colon, e.g. "store:app".
		MobclickAgent.onEvent(context, "task_praise", channelName + ":" + appName);
	}
	
	/**
	 * Starts the package's launcher activity. Any exception while starting it, such as when the
	 * package is not installed, is swallowed and nothing happens.
	 */
	public static void launchPackage(String pakName, Context m) {
		try {
			
			m.startActivity(m.getPackageManager().getLaunchIntentForPackage(
					pakName));
		} catch (Exception e) {

		}
	}
	
	/**
	 * A null or empty string returns at once without creating or truncating the file. Otherwise
	 * parent directories are created and the text is appended or overwrites the file, depending on
	 * append.
	 */
	public static void writeStringToFile(String src, File aFile,
			boolean append) throws IOException {
		if (src == null || src.length() <= 0)
			return;
		BufferedWriter writer = null;
		aFile.getParentFile().mkdirs();
		writer = new BufferedWriter(new FileWriter(aFile, append));
		writer.write(src);
		writer.flush();
		writer.close();
	}
	
	/**
	 * Null values are skipped so no attribute is written. Other values are turned into strings by
	 * concatenation, so a Boolean becomes "true" or "false". It must be called right after
	 * startTag, before any child content, as XmlSerializer requires.
	 */
	private static void addAttributeIfNotNull(XmlSerializer serializer,
			String name, Object value) {
		if (value == null)
			return;
		try {
			serializer.attribute(null, name, "" + value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Compares the calendar dates in the default time zone by formatting both as yyyy-MM-dd. Two
	 * times two minutes apart on either side of midnight are therefore not the same day.
	 */
	public static boolean isSameDay(long lastTime, long currTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String str1 = sdf.format(new Date(lastTime));
		String str2 = sdf.format(new Date(currTime));
		return str1.equals(str2);
	}

	/**
	 * Replaces <assembly dir>/description.xml with one <assembly> element carrying name, type,
	 * user and zipSize. On an IOException, such as a missing assembly directory making
	 * createNewFile fail, the partial file is removed and false is returned.
	 */
	public static boolean writeAssemblyDescription(Context context,
			ScreenAssembly assembly) {
		File file = new File(
				PushBean.getResourceDirByClass(assembly.getClassId()) + "/"
						+ assembly.getId() + "/description.xml");
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
			FileWriter fw = new FileWriter(file);
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(fw);
			serializer.startDocument("utf-8", true);
			serializer.startTag(null, "assembly");
			serializer.attribute(null, "name", assembly.getResourceName());
			serializer.attribute(null, "type", assembly.getType());
			serializer.attribute(null, "user", assembly.getUser());
			serializer.attribute(null, "zipSize", assembly.getZipSize());
			serializer.endTag(null, "assembly");
			serializer.endDocument();
			return true;
		} catch (IOException e) {
			// 失败了就把不成功的文件删除
			file.delete();
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Prepares an extracted copy of a resource package at decompressFilePath. Non-custom packages
	 * first go through FileUtils.copyBaseFile, which receives the "keyword" meta-data value and
	 * the path of sc.zip beside originPath. Any existing target is removed, then either originPath
	 * itself or that sc.zip is unzipped. Any exception returns false without cleaning up.
	 */
	public static boolean unpackResource(Context context,String originPath,String decompressFilePath,CommonResource resource) {
		try {
			Log.i("测试", "这里是否是自定义："+resource.isCustomScreen());
			if(!resource.isCustomScreen()){
				ApplicationInfo appInfo =context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		        String secret = appInfo.metaData.getString("keyword");
				// For originPath "/a/b/res.zip" this gives "/a/b", so the prepared archive is
				// "/a/b/sc.zip".
				String fileZipUrl_ = originPath.substring(0, originPath.lastIndexOf("/"));
				String filezipUrl = fileZipUrl_+"/sc.zip";
				String assetspath=originPath.substring(0, originPath.lastIndexOf("/"));
				FileUtils.copyBaseFile(context,originPath,assetspath,filezipUrl,secret);
			}
			// The old extraction is removed first so files from a previous version do not survive
			// the new unzip.
			File f=new File(decompressFilePath);
			if (f.exists()) {
				FileUtils.removeFileFromSD(context, decompressFilePath, null);
				f.delete();
			}
			// Custom and diy resources are unzipped straight from originPath. All others read the
			// sc.zip that copyBaseFile was given above, so that call must run first.
			if(resource.isCustomScreen()||resource.isDiyScreen()) { 
				ZipDecompressionUtil.uncompressesResourceFromSD(originPath, decompressFilePath, null);
			}else {
				ZipDecompressionUtil.uncompressesResourceFromSD(originPath.substring(0, originPath.lastIndexOf("/"))+"/sc.zip", decompressFilePath, null);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Custom and diy resources always pass. Otherwise the resource key must be "<name>_<hex>". The
	 * name, cut or zero-padded to 8 bytes, is the DES key that decrypts the hex part. The second
	 * "_"-separated field of the plaintext is compared with the key attribute of
	 * targetPath/secret.xml. Any exception returns false.
	 */
	public static boolean verifySecretWord(CommonResource resource,String targetPath) {
		boolean ret=true;
		try {
			if(!resource.isCustomScreen()&&!resource.isDiyScreen()){ 
				String key=resource.getResourceKey();
				// With no "_" in the key, k is -1 and substring throws, which ends in false
				// through the catch below.
				int k=key.indexOf("_");
				String realName=key.substring(0, k);
				String crypted = key.substring(k + 1);
				byte[] sourceKey = realName.getBytes();
				// The key bytes are padded with zeros or truncated to DES's 8 bytes. For example,
				// "abc" becomes a, b, c followed by five zero bytes.
				byte[] finalKey = new byte[8];
				for (int i = 0; i < sourceKey.length && i < finalKey.length; i++) {
					finalKey[i] = sourceKey[i];
				}
				SecretKeySpec skey = new SecretKeySpec(finalKey, "DES");
				Cipher cipher = Cipher.getInstance("DES");
				cipher.init(Cipher.DECRYPT_MODE, skey);
				realName = new String(cipher.doFinal(hexToBytes(crypted)));
				String[] as = realName.split("_");
				// A plaintext with fewer than two "_"-separated fields throws here and yields
				// false.
				realName = as[1];
				String internalName;
				String secretWordFileUrl = targetPath + "/" + "secret.xml";
				File secretFile = new File(secretWordFileUrl);
				if (!secretFile.exists()) {
					internalName = "404";
				} else {
					internalName = readSecretWord(secretFile);
				}
				// realName is never null at this point. So a missing secret.xml yields false, and
				// otherwise the result is true only when readSecretWord's key equals realName.
				if ((realName != null || !"404".equals(internalName))) {
					if ("404".equals(internalName)) {
						ret=false;
					} else if ( realName == null || !realName.equals(internalName)) {
						if(realName==null&&internalName==null){
							
						}else{
							ret=false;
						}
					}
				}
			}
		} catch (Exception e) {
			ret=false;
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Writes everything bis yields until it returns -1 to target, replacing any existing file, and
	 * returns true on success. In unzipAssetFile, -1 marks the end of the current zip entry, so
	 * each call writes exactly one entry. The source directory is created first.
	 */
	private static boolean writeStreamToFile(String source, String target,
			BufferedInputStream bis) {
		boolean ret = false;
		String toDir = source;
		if (!source.endsWith("/")) {
			toDir = source + "/";
		}
		File unzipDir = new File(toDir);
		if (!unzipDir.exists()) {
			unzipDir.mkdirs();
		}
		File file = new File(target);
		file.getParentFile().mkdirs();
		if (file.exists()) {
			file.delete();
		}
		if (!file.exists() || file.length() == 0) {
			try {
				if(!file.canWrite()){
					file.setWritable(true);
				}
				// Bytes are copied one at a time; both streams are buffered, so the per-byte calls
				// do not each touch the disk.
				BufferedOutputStream bos = new BufferedOutputStream(
						new FileOutputStream(file));
				int buffer = 0;
				while (true) {
					if ((buffer = bis.read()) != -1)
						bos.write(buffer);
					else
						break;
				}
				bos.flush();
				bos.close();
				return true;
			} catch (IOException e) {
				// 失败了就把不成功的文件删除
				file.delete();
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * Sets new values for attributes that already exist on every element named nodeName, then
	 * writes the whole document back to xmlPath. Attributes that an element lacks are skipped by
	 * the inner catch; none are created. If parseDocument returned null, the first access throws
	 * and false is returned.
	 */
	public static boolean updateXmlAttributes(String xmlPath,
			String nodeName, HashMap attributes) {
		Document document = parseDocument(xmlPath);
		try {
			NodeList nodeList = document.getElementsByTagName(nodeName);
			Iterator iter = attributes.keySet().iterator();
			String key;
			String value;
			while (iter.hasNext()) {
				key = (String) iter.next();
				value = (String) attributes.get(key);
				for (int i = 0; i < nodeList.getLength(); i++) {
					try {
						nodeList.item(i).getAttributes().getNamedItem(key)
								.setTextContent(value);
					} catch (Exception e) {
					}
				}
			}
			saveDocument(document, xmlPath);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Appends str to the file, creating its parent directories and the file if needed. Returns
	 * false only on an IOException.
	 */
	public static boolean appendToFile(String path,String str,boolean init){
		boolean ret=true;
		try {
			File file=new File(path);
			File parent=new File(file.getParent());
			if(!file.exists()){
				parent.mkdirs();
				file.createNewFile();
			}
			FileWriter  fileWriter=new FileWriter(path,true);
			fileWriter.write(str);
			fileWriter.close();
		} catch (IOException e) {
			ret=false;
		}
		return ret;
	}
	
	/**
	 * Serialises the DOM through an identity Transformer as UTF-8 and overwrites path. Any failure
	 * is printed and returns false.
	 */
	public static boolean saveDocument(Document document, String path) {
		try {
			TransformerFactory tFactory = TransformerFactory.newInstance();
			Transformer transformer = tFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
			DOMSource source = new DOMSource(document);
			StreamResult result = new StreamResult(new File(path));
			transformer.transform(source, result);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
			return false;
		}
	}
	
	/**
	 * A new Cipher is made per call. As a static synchronized method it locks the class object, so
	 * it never runs at the same time as the class's other synchronized statics, including
	 * writeResourceXml.
	 */
	public static synchronized byte[] encryptBytes(byte[] data, Key key,String algorithm) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return cipher.doFinal(data);
	}
	
	/**
	 * The key must be 16, 24 or 32 bytes, or cipher init throws InvalidKeyException. PKCS5 padding
	 * always pads to the next 16-byte block, so 5 input bytes give 16 and 16 input bytes give 32.
	 */
	public static synchronized byte[] encryptAesEcb(byte[] data, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return encryptAesWithMode(data, key, "AES/ECB/PKCS5Padding");
	}
	
	/**
	 * Despite its name, mode is the full transformation string handed to Cipher.getInstance.
	 */
	public static synchronized byte[] encryptAesWithMode(byte[] data, byte[] key, String mode) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec sk = new SecretKeySpec(key, "AES");
		return encryptBytes(data, sk, mode);
	}
	
	/**
	 * Same layout as getAssemblySmallImagePath with a "big.jpg" suffix. For example, class "1", id
	 * "9" and type_name "" give <root>/Bgs/9/9big.jpg.
	 */
	public static String getAssemblyBigImagePath(ScreenAssembly assembly,
			Context context, String type_name) {
		String filePath = PushBean.getResourceDirByClass(assembly.getClassId())
				+ "/" + assembly.getId() + "/"
				+ assembly.getId() + type_name + "big.jpg";
		return filePath;
	}
	
	/**
	 * Returns the key attribute of the last <secretword> element, because the inner break only
	 * leaves the switch and parsing continues. Returns null if there is none or parsing fails.
	 */
	private static String readSecretWord(File file) {
		String ret = null;
		try {
			FileInputStream fis = new FileInputStream(file);
			XmlPullParser pp = Xml.newPullParser();
			pp.setInput(fis, "utf-8");
			int eventType = pp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if ("secretword".equals(pp.getName())) {
						ret = pp.getAttributeValue(pp.getNamespace(), "key");
						break;
					}
					break;
				}
				eventType = pp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Maps a class id to its folder under ResourcePathHelper's root: "1" Bgs, "3" wallpapers, "5"
	 * screensound, "4" passwordskin, "6" button_out_line, "13" screenfont. Any other id is used as
	 * the folder name, so "2" gives <root>/2. A null id throws.
	 */
	public static String getResourceDirByClass(String classid) {
		String pathDor;
		if (classid.equals("1"))
			pathDor = ResourcePathHelper.getRootDir()+"/Bgs";
		else if (classid.equals("3"))// 桌面壁纸
			pathDor = ResourcePathHelper.getRootDir()+"/wallpapers";
		else if (classid.equals("5"))// 解锁按键音
			pathDor = ResourcePathHelper.getRootDir()+"/screensound";
		else if (classid.equals("4"))// 密码皮肤
			pathDor = ResourcePathHelper.getRootDir()+"/passwordskin";
		else if (classid.equals("6"))
			pathDor = ResourcePathHelper.getRootDir()+"/button_out_line";
		else if (classid.equals("13"))
			pathDor = ResourcePathHelper.getRootDir()+"/screenfont";
		else
			pathDor = ResourcePathHelper.getRootDir()+"/" + classid;

		return pathDor;
	}
	
	/**
	 * Copies one file in 1024-byte chunks and returns targetFilePath. It returns null if the
	 * source is missing, not a regular file or unreadable, or on any I/O error. Parent directories
	 * are created and an existing target is deleted first.
	 */
	public static String copyFile(String srcFilePath, String targetFilePath) {
		  String copiedFileUrl="";
		  File f1;
		  File f2;
		  // The File constructors throw for a null path, which this catch turns into a null
		  // result.
		  try {
			  f1=new File(srcFilePath);
			  f2=new File(targetFilePath);
		 } catch (Exception e) {
			  return null;
		 }
		  
	     if (!f1.exists()) {
	      return null;
	     }
	     if (!f1.isFile()) {
	      return null;
	     }
	     if (!f1.canRead()) {
	      return null;
	     }

	     if (!f2.getParentFile().exists()) {
	      f2.getParentFile().mkdirs();
	     }
	     if (f2.exists()) {
	    	 f2.delete();
	     }
	     
	     // The target is still there only if the delete above failed. It is then rejected unless
	     // it is writable.
	     if (f2.exists() && !f2.canWrite()) {
	      return null;
	     }
	     try {
	      FileInputStream fis = new FileInputStream(f1);
	      FileOutputStream fos = new FileOutputStream(targetFilePath);
	      byte[] buf = new byte[1024];
	      int i = 0;
	      while ((i = fis.read(buf)) > 0) {
	    	  fos.write(buf, 0, i);
	      }
	      fis.close();
	      fos.close();
	      copiedFileUrl=targetFilePath;
	     } catch (Exception e) {
	      e.printStackTrace();
	      return null;
	     }
	     
		return copiedFileUrl;
   }
	
	/**
	 * Works like loadHelpItems but reads the "ssmm_help_get_apprentice" resource. It uses the same
	 * item, title and message handling, and also stops quietly on any error.
	 */
	public static List loadApprenticeHelpItems(Context context) {
    	List<RuleInfo> result = new ArrayList<RuleInfo>();
    	Resources res = context.getResources();
    	XmlResourceParser xml = res.getXml(R.xml(context,"ssmm_help_get_apprentice"));
    	RuleInfo item=new RuleInfo();
    	try {
    		while (xml.getEventType() != XmlResourceParser.END_DOCUMENT) {
    			final String nodeName = xml.getName();
    			switch (xml.getEventType()) {
    			case XmlResourceParser.START_TAG:
    				if ("item".equals(nodeName)) {
    					item=new RuleInfo();
    				}
    				else if ("title".equals(nodeName)) {
    					item.setTitle(xml.nextText());
					} else if ("message".equals(nodeName)) {
						// As in loadHelpItems, each whitespace run in the trimmed message becomes
						// a single line break.
						item.setMessage(xml.nextText().trim().replaceAll("\\s+", "\n"));
					}
    				
    				break;
    			case XmlResourceParser.END_TAG:
    				if ("item".equals(nodeName)) {
    					result.add(item);
    				}
    				break;
    			}
    			xml.next();
    		}
    	} catch (Exception e) {
    		
    	}
    	return result;
    }
	
	/**
	 * Builds one AdItem per <ad_item> and appends it at the matching end tag. Attributes are
	 * matched by name. img1 and img2 are added to the image list in attribute order, and only when
	 * not blank. A parse error returns the items gathered so far.
	 */
	public static List parseAdItems(InputStream is) {
		XmlPullParser pp = Xml.newPullParser();
		List entries = new ArrayList();
		try {
			pp.setInput(is, "utf-8");
			int eventType = pp.getEventType();
			AdItem ad = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// The name is read on every event; it is null for text events, which no case uses.
				String name = pp.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.END_TAG:
					if (("ad_item").equals(name)) {
						entries.add(ad);
					}
					break;
				case XmlPullParser.START_TAG:
					if (("ad_item").equals(pp.getName())) {
						ad = new AdItem();
						int count = pp.getAttributeCount();
						for (int i = 0; i < count; i++) {
							if (pp.getAttributeName(i).equals("id")) {
								ad.setId(pp.getAttributeValue(i));
							} else if (pp.getAttributeName(i).equals("name")) {
								ad.setName(pp.getAttributeValue(i));
							} else if (pp.getAttributeName(i).equals("apk")) {
								ad.setApk(pp.getAttributeValue(i));
							} else if (pp.getAttributeName(i)
									.equals("icon")) {
								ad.setIcon(pp.getAttributeValue(i));
							} else if (pp.getAttributeName(i).equals("img1")) {
								String p=pp.getAttributeValue(i);
								if(p==null||"".equals(p.trim())){
									continue;
								}
								ad.getImages().add(pp.getAttributeValue(i));
							} else if (pp.getAttributeName(i).equals("img2")) {
								String p=pp.getAttributeValue(i);
								if(p==null||"".equals(p.trim())){
									continue;
								}
								ad.getImages().add(pp.getAttributeValue(i));
							} else if (pp.getAttributeName(i).equals("title")) {
								ad.setTitle(pp.getAttributeValue(i));
							} else if (pp.getAttributeName(i).equals("info")) {
								ad.setInfo(pp.getAttributeValue(i));
							} else if (pp.getAttributeName(i).equals("points")) {
								pp.getAttributeValue(i);
							} else if (pp.getAttributeName(i).equals(
									"pointsUnit")) {
								pp.getAttributeValue(i);
							} else if (pp.getAttributeName(i).equals("poster")) {
								ad.setPoster(pp.getAttributeValue(i));
							}else if (pp.getAttributeName(i).equals("packageName")) {
								ad.setPackageName(pp.getAttributeValue(i));
							}else if (pp.getAttributeName(i).equals("versions")) {
								ad.setVersions(pp.getAttributeValue(i));
							}else if (pp.getAttributeName(i).equals("space")) {
								ad.setSpace(pp.getAttributeValue(i));
							}
						}
					}
					break;
				}
				eventType = pp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entries;
	}
	
	 /**
	  * Uses the event id alone as the once-key, in the same preferences as recordOnceEvent. So "x"
	  * here and "x" with mark "y" there are tracked separately as "x" and "x_y".
	  */
	 public static void recordOnceEventLabel(Context context, String eventId){
	    	
	    	if (!hasOnceRecord(context, eventId)) {
				MobclickAgent.onEvent(context, eventId);
				markOnceRecord(context, eventId);
			}
	 }
	
	/**
	 * Extracts a zip from the assets into the directory source, flattening its folders. The asset
	 * name is path after its first "/", so "assets/skins/a.zip" opens "skins/a.zip". An entry
	 * "x/y/a.png" becomes source + "a.png", and same-named files in different folders overwrite
	 * each other.
	 */
	public static void unzipAssetFile(Context context,String source,String path){
		File file=new File(source);
		if(!file.exists()){
			file.mkdirs();
		}
		ZipInputStream zis = null;
		InputStream nis=null;
		String fileUrl=path;
		try {
			// With no "/" in path, indexOf gives -1 and the whole path is used as the asset name.
			nis= context.getAssets().open(fileUrl.substring(fileUrl.indexOf("/") + 1));
			zis=new ZipInputStream(nis);
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		if (zis != null) {
				ZipEntry ze;
				try {
					BufferedInputStream bis = new BufferedInputStream(zis);
					while (true) {
						ze = zis.getNextEntry();
						if (ze == null)
							break;
						// Entries with no "." anywhere in their name are skipped; this also drops
						// directory entries such as "x/".
						if (!ze.getName().contains("."))
							continue;
						String targetFileName = ze.getName().substring(
								ze.getName().lastIndexOf("/") + 1,
								ze.getName().length());
						// The target is source concatenated directly with the file name, so source
						// must end with "/". Otherwise "dir" + "a.png" writes "dira.png" beside
						// the folder.
						writeStreamToFile(source, source
								+ targetFileName, bis);
					}
					zis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
	}
	
	/**
	 * Rewrites path with the tags parseCommonResource reads, under a <sub> root. The key attribute
	 * of <secretword> comes from getResourceName. The iscustomscreen and isdiy Booleans are
	 * written as "true"/"false", matching the equals("true") checks on reading. On an IOException
	 * the file is deleted and false is returned.
	 */
	public static synchronized boolean writeResourceXml(CommonResource resource,
			String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
			FileWriter fw = new FileWriter(file);
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(fw);
			serializer.startDocument("utf-8", true);
			serializer.startTag(null, "sub");

			serializer.startTag(null, "prjocet");
			addAttributeIfNotNull(serializer, "name",
					resource.getResourceTitle());
			addAttributeIfNotNull(serializer, "introduction",
					resource.getIntroduction());
			serializer.endTag(null, "prjocet");

			serializer.startTag(null, "author");
			addAttributeIfNotNull(serializer, "authorname",
					resource.getResourceAuthor());
			serializer.endTag(null, "author");
			serializer.startTag(null, "secretword");
			if(resource.getResourceName()!=null){
				addAttributeIfNotNull(serializer, "key", resource.getResourceName());
			}
			serializer.endTag(null, "secretword");

			serializer.startTag(null, "integral");
			addAttributeIfNotNull(serializer, "paypoint", String.valueOf(resource.getPayPoint()));
			serializer.endTag(null, "integral");

			serializer.startTag(null, "version");
			addAttributeIfNotNull(serializer, "workversion", resource.getVersion());
			serializer.endTag(null, "version");

			serializer.startTag(null, "capacity");
			addAttributeIfNotNull(serializer, "worksize", resource.getResourceSize());
			serializer.endTag(null, "capacity");

			serializer.startTag(null, "lasttime");
			addAttributeIfNotNull(serializer, "modification",
					resource.getLastOperationTime());
			serializer.endTag(null, "lasttime");

			// parseCommonResource has no branch for <download>, so this value is written but not
			// restored when read back.
			serializer.startTag(null, "download");
			addAttributeIfNotNull(serializer, "time",
					String.valueOf(resource.getDownloadPoint()));
			serializer.endTag(null, "download");

			serializer.startTag(null, "websitetype");
			addAttributeIfNotNull(serializer, "resourcetype", resource.getResourceType());
			addAttributeIfNotNull(serializer, "iscustomscreen", resource.isCustomScreen());
			addAttributeIfNotNull(serializer, "isdiy", resource.isDiyScreen());
			serializer.endTag(null, "websitetype");

			serializer.startTag(null, "bgstyle");
			addAttributeIfNotNull(serializer, "stylechange",
					String.valueOf(resource.getBgChangeStyle()));
			serializer.endTag(null, "bgstyle");

			serializer.startTag(null, "downloadtime");
			addAttributeIfNotNull(serializer, "time",String.valueOf(resource.getDownloadTime()));
			serializer.endTag(null, "downloadtime");

			serializer.startTag(null, "switchers");

			// The switch flags start from the resource's own values and are raised by the
			// assemblies present. For example, getStaticBg false with assemblies of class "1" and
			// "7" writes staticbg="1" and text_edit="1".
			ArrayList<ScreenAssembly> assemblys = resource.getAssemblys();
			boolean staticBg = resource.getStaticBg();
			boolean headerChange = resource.getHeaderChange();
			boolean skin = resource.isSkin();
			boolean textEdit = false;

			for (ScreenAssembly assembly : assemblys) {
				if (assembly.getClassId().equals("1")) {
					// If the flag is already true, the rest of the loop body is skipped, which is
					// harmless since a class id can match only one of the checks.
					if (resource.getStaticBg())
						continue;
					else
						staticBg = true;
				}
				if (assembly.getClassId().equals("2")) {
					if (resource.getHeaderChange())
						continue;
					else
						headerChange = true;
				}
				if (assembly.getClassId().equals("4")) {
					skin = true;
				}
				if (assembly.getClassId().equals("7")) {
					textEdit = true;
				}
			}

			serializer.attribute(null, "staticbg",
					!staticBg ? "0" : "1");
			serializer.attribute(null, "movingbg",
					!resource.getMovingBg() ? "0" : "1");
			serializer.attribute(null, "headerchange",
					!headerChange ? "0" : "1");
			serializer.attribute(null, "internalwp",
					!resource.getInnerWallpaper() ? "0" : "1");
			serializer.attribute(null, "skin",
					!skin ? "0" : "1");
			serializer.attribute(null, "hardscreen",
					!resource.isHardResource() ? "0" : "1");
			// text_edit is omitted rather than written as "0". parseCommonResource treats a
			// missing attribute the same as not "1".
			if (textEdit) {
				serializer.attribute(null, "text_edit", "1");
			}

			serializer.endTag(null, "switchers");

			serializer.startTag(null, "keywords");
			// String.valueOf turns a null keyword value into the text "null", which is then read
			// back as the keywords.
			addAttributeIfNotNull(serializer, "words", String.valueOf(resource.getKeyWords()));
			serializer.endTag(null, "keywords");
			serializer.endTag(null, "sub");

			serializer.endDocument();
			return true;
		} catch (IOException e) {
			file.delete();
			e.printStackTrace();
			return false;
		}
	}

	
	/**
	 * Only builds the path <files dir>/cookie; nothing is created on disk.
	 */
	public static String getCookiePath(Context context){
		return context.getFilesDir()+File.separator+"cookie";
	}
	
	/**
	 * Reads an application meta-data value. When it is not stored as a string, the Bundle's int
	 * value is used. A numeric value such as 123 becomes "123", and a missing key becomes "0". Any
	 * failure, for example no meta-data bundle, returns null.
	 */
	public static String getMetaDataString(Context context, String key) {
		String result = null;
		try {
			String packName = context.getPackageName();
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packName, PackageManager.GET_META_DATA);
	        result = appInfo.metaData.getString(key);
	        if (result == null) {
	        	result = Integer.toString(appInfo.metaData.getInt(key));
	        }
	    } catch (Exception e) {
			
		}
		return result;
	}

	
	/**
	 * Recursively copies source into target after clearing target's files. It returns the absolute
	 * source paths of the copied files, not their target paths. A plain-file source is copied to
	 * the target path itself and the list holds copyFile's result, which may be null. Any
	 * exception stops copying and returns what was gathered.
	 */
	public static ArrayList copyDirectory(String source, String target) {   
			ArrayList copiedFiles=new ArrayList();;
	        try {   
	            File dir=new File(target);
	            dir.mkdirs();
	            File sourceDir=new File(source);
	            // A missing source is created as an empty directory, so the copy produces an empty
	            // result rather than failing.
	            if(!sourceDir.exists()){
	            	sourceDir.mkdirs();
	            }
	            if(!sourceDir.isDirectory()){
	            	// clearDirectory removes files under target but keeps its subfolders, so older
	            	// folders stay in place.
	            	clearDirectory(target);
	            	copiedFiles.add(copyFile(source, target));
	            	return copiedFiles;
	            }else{
	            	clearDirectory(target);
	            }
	            String[] file = sourceDir.list();   
	            File temp = null;   
	            for (int i = 0; i < file.length; i++) {   
	                if (source.endsWith(File.separator)) {   
	                    temp = new File(source + file[i]);   
	                } else {   
	                    temp = new File(source + File.separator + file[i]);   
	                }   
	      
	                if (temp.isFile()) {   
	                    FileInputStream input = new FileInputStream(temp);   
	                    FileOutputStream output = new FileOutputStream(target + "/" + 
	                            (temp.getName()).toString());   
	                    byte[] b = new byte[1024*5];   
	                    int len;   
	                    while ((len = input.read(b)) != -1) {   
	                        output.write(b, 0, len);   
	                    }   
	                    output.flush();   
	                    output.close();   
	                    input.close();   
	                }   
	                if (temp.isDirectory()) {// 如果是子文件夹   
	                    // The nested copy's paths are merged into this list, so the result covers
	                    // the whole tree.
	                    ArrayList tempFile=copyDirectory(source + "/" + file[i], target + "/" + file[i]); 
	                    for(Object f:tempFile){
	                    	copiedFiles.add(f);
	                    }
	                }else{
	                	copiedFiles.add(temp.getAbsolutePath());
	                }
	            }   
	        } catch (Exception e) {   
	            System.out.println("复制整个文件夹内容操作出错");   
	            e.printStackTrace();   
	        }   
	        return copiedFiles;   
   }
	
	/**
	 * Parses the file into a DOM and normalises it, which merges adjacent text nodes. Returns null
	 * on any failure, which updateXmlAttributes then turns into false.
	 */
	public static Document parseDocument(String path) {
		Document document = null;
		try {
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder documentBuilder = builderFactory
					.newDocumentBuilder();
			document = documentBuilder.parse(new File(path));
			document.normalize();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
		return document;
	}
	
	/**
	 * Empties saveTo, then copies each asset under source into it, recursing into folders. saveTo
	 * must end with a separator, since names are appended to it directly.
	 */
	public static void copyAssetDirectory(Context context,String saveTo,String source){
		deleteDirContents(saveTo);
		String fileNames[];  
        try {  
            // An empty source lists the root of the assets.
            fileNames = context.getAssets().list(source.trim());  
        } catch (IOException e) {  
            e.printStackTrace();  
            return;
        }  
        for (String name : fileNames) {  
            if (!"".equals(name)){
            	File temp=new File(saveTo,name);//要保存的文件路径  
                FileOutputStream fos;  
                try { //如果是文件夹再次进行递归   
                	InputStream input;
                	if("".equals(source)){
                		input = context.getAssets().open(name);  
                	}else{
                		// Adding the slash changes source for the rest of the loop, so later names
                		// are also opened under source + "/".
                		if(!source.endsWith("/")) source=source+"/";
                		input = context.getAssets().open(source+(name));  
                	}
	                // The output file is opened only after the asset opens. When the name is a
	                // folder, open throws FileNotFoundException first, so no empty file is left
	                // where the folder must be created.
	                fos = new FileOutputStream(temp);  
	                byte[] buffer = new byte[1024]; 
	                int len = 0; //读取的长度   
	                while ((len = input.read(buffer)) > 0) {  
	                    fos.write(buffer,0,len);  
	                }  
	                input.close();  
	                fos.close();  
                } catch (FileNotFoundException e) {
                	if(!"".equals(source)&&!source.endsWith("/")) source=source+"/";
                	temp.mkdirs();  
                	copyAssetDirectory(context,saveTo+(name)+"/",source+(name));  
                } catch (IOException e) {  
                    e.printStackTrace();  
                }    
            }  
        }  
	}
	
	/**
	 * Counts whole days from the parsed date to currentDate, which uses SaveTime's clock,
	 * truncating toward zero. A gap of 36 hours gives 1, and a date in the future gives a negative
	 * count. A string that does not match pattern returns 0.
	 */
	public static int daysBetweenDates(Context context,String dateString1,
            String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        int days = 0;
        try {
            Date dat = sdf.parse(dateString1);
            long result = currentDate(context).getTime() - dat.getTime();
            days = (int) (result / (24 * 60 * 60 * 1000));
        } catch (ParseException e) {
        }
        return days;
    }
	
	/**
	 * Creates <files dir>/user if needed and returns the path of user.info inside it; the file
	 * itself is not created.
	 */
	public static String getUserInfoPath(Context context) {
		File dir=new File(context.getFilesDir()+File.separator+"user");
		dir.mkdirs();
		return dir.getPath()+File.separator+"user.info";
	}
	
	/**
	 * Returns EntryManager's entries for key, passing -1 as its second argument.
	 */
	public static List getEntriesByKey(Context context, String key) {
		List data = EntryManager.getInstance(
				context).getEntries(
				key, -1);
		return data;
	}
	
	/**
	 * Deletes every file below path and every subfolder, but keeps path itself. Does nothing when
	 * path is missing or is not a directory.
	 */
	public static void deleteDirContents(String path) {
		File file = new File(path);
		if (file.exists() && file.isDirectory()) {
			String[] temp = file.list();
			File tempFile = null;
			for (int i = 0; i < temp.length; i++) {
				if (path.endsWith(File.separator)) {
					tempFile = new File(path + temp[i]);
				} else {
					tempFile = new File(path + File.separator + temp[i]);
				}
				if (tempFile.isFile()) {
					tempFile.delete();
				}
				if (tempFile.isDirectory()) {
					deleteDirContents(path + "/" + temp[i]);
					// The folder is already empty after the recursion above, so File.delete, which
					// only removes empty directories, succeeds.
					deleteDirectory(path + "/" + temp[i]);
				}
			}
		}
	}
	
	/**
	 * Same as getUserInfoPath, but rooted at the StoragePaths root instead of the app's internal
	 * files directory.
	 */
	public static String getUserInfoPathFromPrefs(Context context) {
		StoragePaths prefs = new StoragePaths(context);
		File dir=new File(prefs.getRootPath()+File.separator+"user");
		dir.mkdirs();
		return dir.getPath()+File.separator+"user.info";
	}
	
	/**
	 * Empties the directory before deleting it, because File.delete fails on a non-empty
	 * directory. A plain file is deleted directly, since deleteDirContents ignores
	 * non-directories.
	 */
	public static void deleteDirectory(String path) {
		try {
			deleteDirContents(path);  
            String filePath = path.toString();   
            java.io.File myFilePath = new java.io.File(filePath);   
            myFilePath.delete();   
		} catch (Exception e) {   
            System.out.println("删除文件夹操作出错");   
            e.printStackTrace();   
        }
	}
	
	/**
	 * Only the presence of the key matters; the value that markOnceRecord stores is never read.
	 */
	private static boolean hasOnceRecord(Context context, String eventId) {
		return context.getSharedPreferences("mobclick_once_record",
				Context.MODE_PRIVATE).contains(eventId);
	}
	
	/**
	 * This taskdata folder is under the StoragePaths root, separate from the taskdata folder under
	 * the internal files directory that getOmissRecordDir uses.
	 */
	public static File getTaskDataDir(Context ctx) {
		StoragePaths prefs = new StoragePaths(ctx);
		File dir = new File(prefs.getRootPath() + File.separator + "taskdata");
		dir.mkdirs();
		return dir;
	}
	
	private static void markOnceRecord(Context context, String eventId) {
		// commit writes synchronously, so a later hasOnceRecord check sees the key at once.
		context.getSharedPreferences("mobclick_once_record",
				Context.MODE_PRIVATE).edit().putString(eventId, "exit").commit();
	}
	
	/**
	 * Turns each pair of hex characters into one byte. For example, "0aff" gives 10 and then 255,
	 * which the cast stores as -1. The input must have an even length, or the last two-character
	 * slice goes past the end and throws.
	 */
	private static byte[] hexToBytes(String hex) {
		byte[] bs = hex.getBytes();
		int bsl = bs.length;
		byte[] bl = new byte[bsl / 2];
		for (int i = 0; i < bsl; i = i + 2) {
			String item = new String(bs, i, 2);
			bl[i / 2] = (byte) Integer.parseInt(item, 16);
		}
		return bl;
	}
	
	/**
	 * Creates <StoragePaths root>/taskdata/extend, including the taskdata folder via
	 * getTaskDataDir.
	 */
	public static File getExtendDir(Context ctx) {
		File dir = new File(getTaskDataDir(ctx) + File.separator + "extend");
		dir.mkdirs();
		return dir;
	}
	
	/**
	 * Deletes files recursively but leaves the subdirectory shells; a path that is a plain file is
	 * deleted. Returns true when a subfolder was visited or a file path was deleted. Returns false
	 * for a missing path or a folder that held only files.
	 */
	private static boolean clearDirectory(String path) {   
		boolean flag=false;
		File file = new File(path);  
        if (!file.exists()) {
        }else{
	        if (file.isDirectory()) {
	        	String[] temp = file.list();   
	            File tempFile = null;   
	            for (int i = 0; i < temp.length; i++) {   
	                if (path.endsWith(File.separator)) {   
	                    tempFile = new File(path + temp[i]);   
	                } else {   
	                    tempFile = new File(path + File.separator + temp[i]);   
	                }   
	                if (tempFile.isFile()) {   
	                    tempFile.delete();   
	                }   
	                if (tempFile.isDirectory()) {
	                    clearDirectory(path + "/" + temp[i]);// 先删除文件   
	                    flag=true;
	                }   
	            }
	        }else{
	        	file.delete();
	        	flag=true;
	        }
        }
        return flag;
	}
	
	/**
	 * Despite the method's name, this is the StoragePaths user directory, created if missing.
	 */
	public static File getCacheDir(Context context) {
		StoragePaths prefs = new StoragePaths(context);
		File dir = new File(prefs.getUserDir());
		dir.mkdirs();
		return dir;
	}
	
	/**
	 * Creates <files dir>/taskdata/omiss_record. deleteTaskFile and loadTaskRecords both rely on
	 * this exact location.
	 */
	public static File getOmissRecordDir(Context ctx) {
		File dir = new File(ctx.getFilesDir() + File.separator + "taskdata");
		dir.mkdirs();
		dir = new File(dir, "omiss_record");
		dir.mkdirs();
		return dir;
	}
	
	/**
	 * Creates only the income folder. The JSON file itself is left for the caller to write.
	 */
	public static File getInviteIncomeFile(Context ctx) {
		File file = new File(ctx.getFilesDir() + File.separator + "income/invitefriendincome.json");
		file.getParentFile().mkdirs();
		return file;
	}
	
	/**
	 * Parses every file in the omiss_record directory as a TaskItem JSON. A file that cannot be
	 * read or parsed is deleted and still adds a null entry, so the list has one entry per file
	 * found. The order follows listFiles and is not sorted.
	 */
	public static List loadTaskRecords(Context ctx) {
		File dir = getOmissRecordDir(ctx);
		File[] files = dir.listFiles();
		List items = new ArrayList();
		// listFiles returns null when the directory cannot be listed, in which case an empty list
		// comes back.
		if (files != null) {
			for (File file : files) {
				TaskItem item = null;
				try {
					String json = readFileToString(file);
					item = new TaskItem(new JSONObject(json));
				} catch (Exception e) {
					e.printStackTrace();
					file.delete();
				}
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * Scans at most 60 running services for the screen saver's live wallpaper service class name.
	 */
	public static boolean isLiveWallpaperRunning(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(60);
	    for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
	        if ("com.fentalix.screensaver.view.saver.LiveWallpaperService".equals(serviceInfo.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}

	/**
	 * Returns the activities that handle MAIN with the HOME category, i.e. the installed
	 * launchers. MATCH_DEFAULT_ONLY keeps only those that also declare CATEGORY_DEFAULT.
	 */
	public static List queryHomeActivities(Context mContext) {
		PackageManager packageManager = mContext.getPackageManager();
        Intent localIntent = new Intent(Intent.ACTION_MAIN);
        localIntent.addCategory(Intent.CATEGORY_HOME);
        List activities = new ArrayList();
        return packageManager.queryIntentActivities(localIntent, PackageManager.MATCH_DEFAULT_ONLY);
    }
	
	/**
	 * Cycles the stored counter through 1, 2, 3 and returns the new value as a string. On the
	 * first call the stored 0 becomes 1, then 2 is returned. Later calls return "3", then "1",
	 * then "2", and so on. "0" is never returned.
	 */
	public static String nextRandomPathIndex(Context context) {
    	SharedPreferences prefs = context.getSharedPreferences("randompath", 0);
    	int i1 = prefs.getInt("current", 0);
    	if (i1 == 0) {
			i1 = 1;
			prefs.edit().putInt("current", i1).commit();
    	}
    	if (i1 >= 3) {
    		i1 = 1;
    	}
    	else {
    		i1++;
    	}
    	prefs.edit().putInt("current", i1).commit();
    	return "" + i1;
    }
	
	/**
	 * The stored music mode, or 0 when none has been saved.
	 */
	public static int getMusicMode(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("musicInformation", 0);
		return prefs.getInt("mode", 0);
	}
	
	public static void showScreenSaver(Context mContext) {
		Intent intent = new Intent();
		Log.i("uuu", "----------showSaver");
		// NEW_TASK is required when starting an activity from a context that is not an Activity,
		// such as a service or receiver.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.setClass(mContext, MMScreenSaverActivity.class);
		mContext.startActivity(intent);
	}
	
	/**
	 * Uses SaveTime's clock instead of the system clock, so daysBetweenDates follows that source
	 * too.
	 */
	public static Date currentDate(Context mContext) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		return new Date(SaveTime.getInstance(mContext).currentTimeMillis());
	}
	
	/**
	 * Marks this push id as shown and stores today's date as an int in yyyyMMdd form; an 8-digit
	 * day fits well within int range. The day comes from the system clock, not SaveTime.
	 */
	public void recordPushed(){
		SharedPreferences preferences=context.getSharedPreferences("push_bean_id",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=preferences.edit();
		String k="id"+pushId;
		editor.putBoolean(k, true);
		editor.putInt("pushed_day", Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date())));
		editor.commit();
	}
	
	/**
	 * True until recordPushed has stored the flag for the same push id. Call it, together with
	 * isPushTimeReached, before recordPushed.
	 */
	public boolean isNotYetPushed(){
		SharedPreferences preferences=context.getSharedPreferences("push_bean_id",
				Context.MODE_PRIVATE);
		String k="id"+pushId;
        return !preferences.getBoolean(k, false);
    }
	
	/**
	 * Applies the rule chosen by push_type; an unknown type returns false. "time" checks a day
	 * window and an HHmm window, and "day_num" compares push_when with days since install.
	 * "app_number" compares it with the start count, and "appoing_time" with PushNotifier's tick
	 * count. A missing numeric extra makes parseInt throw to the caller.
	 */
	public boolean isPushTimeReached(){
		if(pushType.equals("time")){
			String currentTime=new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
			int currentDay=Integer.parseInt(currentTime.substring(0, 8));
			// The last four digits give the time as an HHmm integer, so 14:05 becomes 1405.
			int current=Integer.parseInt(currentTime.substring(8,12));
			String day_from=entry.getIntent().getStringExtra("day_from");
			String day_end=entry.getIntent().getStringExtra("day_end");
			// With day_from set, both day bounds are exclusive, so only days strictly between
			// day_from and day_end qualify. An absent or empty day_from allows any day without
			// reading day_end.
			if(day_from==null||day_from.equals("")||(Integer.parseInt(day_from)<currentDay&&currentDay<Integer.parseInt(day_end))){
				String hour_from=entry.getIntent().getStringExtra("hour_from");
				String hour_end=entry.getIntent().getStringExtra("hour_end");
				// The hour window is inclusive and compared as HHmm numbers. For example, "0900"
				// and "1800" parse to 900 and 1800, which admits 09:00 through 18:00.
				if(Integer.parseInt(hour_from)<=current&&
						current<=Integer.parseInt(hour_end)
						) return true;
			}
		}else if(pushType.equals("day_num")){
			int currentDay=Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
		    // Fires once the days since ApkRecord's install time, parsed as yyyyMMdd, reach
		    // push_when. A push_when of 3 fires from the third day on.
		    if(Integer.parseInt(entry.getIntent().getStringExtra("push_when"))<=daysBetweenDates(context, String.valueOf(ApkRecord.getInstallTime()), "yyyyMMdd"))
		    	return true;
		}else if(pushType.equals("app_number")){	
			if(Integer.parseInt(entry.getIntent().getStringExtra("push_when"))<=ApkRecord.getStartCount())
				return true;
		}else if(pushType.equals("appoing_time")){
			if(Integer.parseInt(entry.getIntent().getStringExtra("push_when"))<=PushNotifier.getInstance(context).getTickCount())
				return true;
		}
		return false;
		
	}
		
}
