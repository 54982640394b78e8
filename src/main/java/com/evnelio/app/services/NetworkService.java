/*
 * Keeps a line-based TCP connection to a group server open while the service runs, logs in over it
 * and acts on the commands it receives. ConnectThread opens the socket and streams, sends the
 * login line and starts ReadThread, which posts every non-empty line to handler; handler splits
 * each line on ':' and adds or lifts blocks, leaves groups, records a successful login or shows
 * toasts and notifications. ConnectionThread checks every 10 seconds and closes and reopens the
 * connection when the client is not logged in or timeLastConnect is 35 seconds old. Socket,
 * streams, context and instance are shared statics, so onStartCommand must run before
 * makeForeground, removeForeground or handler touch mInstance or mContext.
 */
package com.evnelio.app.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.evnelio.app.MyApplication;
import com.evnelio.app.R;
import com.evnelio.app.activities.HomeActivity;
import com.evnelio.app.lock.ActiveLocks;
import com.evnelio.app.classes.DiagBuilder;
import com.evnelio.app.classes.Group;
import com.evnelio.app.classes.User;
import com.evnelio.app.lock.LockService;
import com.evnelio.app.util.Encryption;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;

public class NetworkService extends Service {

    public static final int SERVER_PORT = 554;
    public static Socket socket = null;
    public static final String SERVER_IP = "203.0.113.10";
    private static PrintWriter out = null;
    private static BufferedReader in = null;
    private static Context mContext;
    private static String key = "";
    /**
     * Milliseconds of the last sign of life from the server; the "connected" and successful
     * "login" messages refresh it, and ConnectionThread compares it against 35000.
     */
    public static long timeLastConnect = 0;
    private static NetworkService mInstance=null;

    public static Thread connectionThread = null;
    public static Thread readThread = null;

    public NetworkService(){
        mContext = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        mContext=this;
        mInstance=this;

        // reconnect only acts when not logged in; the old watchdog is interrupted so only one
        // ConnectionThread keeps checking.
        reconnect();
        if(connectionThread!=null) connectionThread.interrupt();
        connectionThread = new Thread(new ConnectionThread());
        connectionThread.start();

        makeForeground();

        // START_STICKY asks the system to restart the service after it is killed.
        return START_STICKY;
    }

    public static void makeForeground(){
        long totalBlockTime = ActiveLocks.calcBlockTime();
        long hours= totalBlockTime/3600;
        // totalBlockTime is split as seconds: 5430 gives 1 hour, then (5430 - 3600) / 60 = 30.5,
        // which Math.round turns into 31 minutes.
        int minutes = (int)Math.round((totalBlockTime-(hours*3600))/60D);
        mInstance.startForeground(188242, mInstance.getMyActivityNotification(mContext.getString(R.string.app_name), mContext.getString(R.string.mainEvnelioTotal).replace("{1}", String.valueOf(hours)).replace("{2}", String.valueOf(minutes))));
    }

    public static void removeForeground(){
        mInstance.stopForeground(true);
    }

    private Notification getMyActivityNotification(String sub, String text){
        Intent myIntent = new Intent(this , HomeActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, myIntent, 0);
        Notification notification = new Notification.Builder(this).
                setContentTitle(sub)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_launcher_white)
                .setContentIntent(pendingIntent).getNotification();
        return notification;
    }

    /**
     * The no-argument Handler runs handleMessage on the Looper of the thread that initializes this
     * class, so reads and commands reach app state on one thread.
     */
    static final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj != null) {
                // A line such as "block:600:x" gives message[1] = "600", turned into 600000 ms
                // below; a command with fewer fields than its branch reads throws
                // ArrayIndexOutOfBoundsException.
                String[] message = msg.obj.toString().split(":", 0);
                if (message[0].equals("connected")) {
                    try {
                        final String status = ActiveLocks.inBlock() ? "status:blocked" : "status:unblocked";
                        // The status reply is written from a new thread so the socket write stays
                        // off the handler's thread.
                        new Thread(new Runnable() { public void run() { NetworkService.sendMessage(status); } }).start();
                        timeLastConnect = System.currentTimeMillis();
                    } catch (Exception e) {
                    }
                } else if (message[0].equals("block")) {
                    // Both branches record the block; LockService is started only when no block
                    // was already active.
                    if (ActiveLocks.inBlock()) {
                        ActiveLocks.AddBlock(mContext, Integer.parseInt(message[1]) * 1000, true, message[2]);
                    } else {
                        ActiveLocks.AddBlock(mContext, Integer.parseInt(message[1]) * 1000, true, message[2]);
                        Intent i = new Intent(mContext, LockService.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startService(i);
                    }
                } else if (message[0].equals("unblock")) {
                    ActiveLocks.unblock(mContext, message[1]);
                } else if (message[0].equals("removeGroup")) {
                    Group toRemove = null;
                    String code = message[1];
                    // The last group with a matching code is kept and removed after the loop, so
                    // the list is not changed while being iterated.
                    for(Group g : User.groupsIn) if(g.code.equals(code)) toRemove = g;
                    if(toRemove !=null) User.groupsIn.remove(toRemove);
                    // With no groups left the notification is dropped and the service stops; the
                    // cast needs mContext to be this service.
                    if(!User.inGroup()){
                        removeForeground();
                        ((NetworkService)mContext).stopSelf();
                    }
                } else if (message[0].equals("login")) {
                    if (message[1].equals("Success")) {
                        MyApplication.loggedIn=true;
                        timeLastConnect = System.currentTimeMillis();
                    }
                } else if (message[0].equals("toast"))
                    Toast.makeText(mContext, message[1], 0).show();
                else if(message[0].equals("notification")) DiagBuilder.createNotification(mContext, message[1], message[2]);
                else if(message[0].equals("notificationUrl")) DiagBuilder.createNotification(mContext, message[1], message[2], message[3]);
            }
        }
    };

    public static void sendMessage(String text){
        sendMessage(text,false);
    }

    public static void sendMessage(String text, boolean encrypt){
        try {
            // Line breaks in the ciphertext become ':' so the whole message stays one line for
            // println and readLine framing.
            if (encrypt) text = Encryption.Encrypt(text, key).replace("\n", ":");
            out.println(text);
            out.flush();
        } catch (Exception e) {
            // Any write failure, including out still being null before a first connect, marks the
            // client logged out so the watchdog reconnects.
            MyApplication.loggedIn = false;
        }
    }

    public static void reconnect(){
        if(!MyApplication.loggedIn){
            try{
                Thread connectThread = new Thread(new ConnectThread());
                connectThread.start();
            }catch(Exception e){}
        }
    }

    public static void login(){
        // Sends "EvnelioClient1.0.2:login:<username>:<password>"; an empty username sends nothing.
        if(!MyApplication.username.equals("")) sendMessage("EvnelioClient1.0.2:login:"+MyApplication.username+":"+MyApplication.password);
    }

    static class ConnectionThread implements Runnable{
        public void run(){
            while(true){
                try{ Thread.sleep(10000); }catch (Exception e){ return; }
                // A stale timestamp is treated like a lost login even when the socket still looks
                // open.
                if(!MyApplication.loggedIn || (System.currentTimeMillis()-timeLastConnect)>=35000){
                    MyApplication.loggedIn=false;
                    try{
                        // Closing the socket makes the blocked readLine in ReadThread fail, ending
                        // that thread before a new one starts.
                        socket.close();
                        in.close();
                        out.close();
                    }catch(Exception e){}
                    reconnect();
                }
            }
        }
    }

    static class ReadThread implements Runnable{

        public void run() {

            while(true){

                String msgLine;
                try {
                    // readLine blocks; an exception or null (end of stream) marks the client
                    // logged out and ends the thread, leaving reconnection to ConnectionThread.
                    msgLine =  in.readLine();
                }
                catch(Exception e)
                {
                    MyApplication.loggedIn=false;
                    return;
                }
                if(msgLine==null){
                    MyApplication.loggedIn=false;
                    return;
                }
                if(!msgLine.equals("")){
                    final Message toSend = handler.obtainMessage();
                    toSend.obj = msgLine;
                    handler.sendMessage(toSend);
                }

            }
        }
    }

    static class ConnectThread implements Runnable {
        public void run() {
            try {
                InetAddress serverAddr = null;
                // System properties can override the server host and port; otherwise SERVER_IP and
                // SERVER_PORT are used.
                serverAddr = InetAddress.getByName(System.getProperty("evnelio.groupServer", SERVER_IP));

                // Old socket and streams are closed first so the previous ReadThread stops reading
                // from them.
                if (socket != null) socket.close();
                if (out != null) out.close();
                if (in != null) in.close();

                socket = new Socket(serverAddr, Integer.getInteger("evnelio.groupServerPort", SERVER_PORT));
                // The true argument turns on auto-flush for println.
                out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);
                in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                login();
                if(readThread!=null) readThread.interrupt();
                readThread =new Thread(new ReadThread());
                readThread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set even after a failed attempt, 5 seconds ahead, giving a new connection 40 seconds
            // before it counts as stale.
            timeLastConnect = System.currentTimeMillis()+5000;
        }
    }

}
