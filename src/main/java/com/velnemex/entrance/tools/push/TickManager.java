/*
 * Counts system minute ticks and passes each one to registered listeners. The constructor
 * registers a receiver for TIME_TICK, which the system sends once a minute. Each tick raises
 * tickCount and calls onTick on every listener, and any other delivered action calls onReset
 * instead. The listener list is static and is created by the constructor, so getInstance must run
 * before addListener. md5 is a standalone helper that returns a hex digest string.
 */
package com.velnemex.entrance.tools.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class TickManager {
    /**
     * Shared by all callers and only filled through addListener; it is never cleared.
     */
    static ArrayList listeners;
    int lastTick;
    private BroadcastReceiver tickReceiver;
    int tickCount;
    private static TickManager instance = null;
    
    private TickManager(Context context) {
        lastTick = 0;
        tickCount = 0;
        listeners = new ArrayList();
        IntentFilter filter = new IntentFilter("android.intent.action.TIME_TICK");
        tickReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent)
            {
                if(Intent.ACTION_TIME_TICK.equals(intent.getAction()))
                {
                    tickCount = tickCount + 1;
                    notifyTick();
                }
                else
                {
                    notifyReset();
                }
            }

        }
;
        // Registered on the first context given; the receiver stays registered for that context's
        // lifetime.
        context.registerReceiver(tickReceiver, filter);
    }

    public static TickManager getInstance(Context context)
    {
        if(instance == null)
            instance = new TickManager(context);
        return instance;
    }

    // Falls back to the string's hash code when MD5 is unavailable.
    public static synchronized String md5(String s)
    {
        // Each digest byte becomes two hex digits, so a 16-byte digest gives 32 characters; for
        // example 0x0a becomes "a" and is padded to "0a".
        String result;
        try
        {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash depends on that charset for
            // non-ASCII input.
            messageDigest.update(s.getBytes());
            byte digest[] = messageDigest.digest();

            StringBuilder builder = new StringBuilder();
            for(int i = 0; i < digest.length; i++)
            {
                String hex = Integer.toHexString(0xff & digest[i]);
                if(hex.length() == 1)
                    builder.append('0');
                builder.append(hex);
            }
            result = builder.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            result = String.valueOf(s.hashCode());
        }
        return result;
    }

    public static void addListener(TickListener listener)
    {
        listeners.add(listener);
    }

    private void notifyTick()
    {
        for(TickListener listener : (ArrayList<TickListener>) listeners)
            listener.onTick();
    }

    private void notifyReset()
    {
        for(TickListener listener : (ArrayList<TickListener>) listeners)
            listener.onReset();
    }

    /**
     * Counts ticks since the singleton was created; it is not persisted.
     */
    public final int getTickCount()
    {
        return tickCount;
    }

}
