/*
 * Gives the UI one object for login, registration, heartbeats and saved games, while the game
 * rules run in three native libraries reached through the native methods. LoginGame writes the
 * credentials to private files, packs them at fixed offsets into a char buffer for connectsvr, and
 * on success starts a daemon thread with SocketReceiveRunnable and a one-second Timer with
 * GameEngineTimerTask. QuickReg and NormalRegInfo do their work on worker threads, and a failed
 * QuickReg connection is sent to the handler as message 103. The save variants pass the four
 * seatIds to a native save only while loggedIn is false, and OnTimer1 sends a heartbeat after each
 * HEARTBEAT_SEC calls.
 */
package net.melsalia.mahjong;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melsalia.utils.TLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Timer;

public class GameEngine {

    /**
     * Counts OnTimer1 calls, not real seconds; with one call per second the heartbeat goes out
     * every 60 seconds.
     */
    public static final int HEARTBEAT_SEC = 60;
    String errorMessage;
    public String playerName;




    GameView gameView;

    char[] messageBuffer;

    /**
     * Four values in 0..11, chosen in the constructor and written into the buffers that the save
     * methods pass to native code.
     */
    int[] seatIds;

    char[] receiveBuffer;

    int[] onlineFlags;

    int screenWidth;

    int screenHeight;

    boolean inGame;

    boolean loggedIn;

    int state;

    Handler handler;

    Context context;

    protected boolean paused;

    public boolean bfirstbug = true;

    String[] roomNames;

    String[] playerNames;
    int roomIndex;
    boolean enabled;
    public int joymjtype;
    public int myscore;
    int tileKinds;


    boolean busy;

    int heartbeatCounter;

    boolean loginPending;

    boolean gameOver;
    Timer loginTimer;
    boolean connectedFlag;

    /**
     * Runs when the class is first initialized; if any of the three libraries cannot be loaded,
     * the UnsatisfiedLinkError aborts class initialization and no GameEngine can be created.
     */
    static
    {
        System.loadLibrary("fhmj");
        System.loadLibrary("mj16");
        System.loadLibrary("chinamj");

    }

    int banker = 0;

    boolean pendingSave = false;
    public native String getteststring();
    public native String getplayername(int i);
    public native int getonline(int[] i);
    public native int twgetmyinfo();
    public native int twsavegame(char[] i);
    public native int initgu();
    public native String getroomname(int i);
    public native int recvregmsg(char[] i);

    public native int getplayerid(char[] i);
    public native String getmessage();
    public native int sendmsg(char[] i);
    public native int ontimer1();
    public native int getmsgbuf(char[] i);
    public native int recvmsg(char[] i);
    public native int loadgame();
    public native int closegu();
    public native int newgame(char[] i);
    public native int setrull(int i, int j, int k);
    public native int newplay(char[] i);
    public native int playmj(char[] i);
    public native int getgameinfo(char[] i);
    public native int netgetgameinfo(char[] i);
    public native int twgetgameinfo(char[] i);
    public native int chooseaction(char[] i);
    public native int getgamepalyerscore(int[] i);
    public native int twgetgamepalyerscore(int[] i);
    public native int twgetplayerid(char[] i);
    public native int savegame(char[] i);
    public native int twnewgame(char[] i);
    public native int twnewplay(char[] i);
    public native int twchooseaction(char[] i);
    public native int twplaymj(char[] i);
    public native int twgetplayeraction(char[] i);
    public native int haverec();
    public native int twhaverec();
    public native int setspeed(int i, int j);
    public native int getsoundlist(char[] i);
    public native int ontimer();
    public native int twontimer();
    public native int connectsvr(char[] i);
    public native int disconnectsvr();
    public native int getplayeraction(char[] i);
    public native int twsetspeed(int i, int j);
    public native int twgetsoundlist(char[] i);
    public native int twspeedup();
    public native int twontimer1();
    public native int getroominfo(char[] i);
    public native int twsetrull(int i, int j);
    public native int quickreg(char[] i);
    public native int quickreginfo(char[] i);
    public native int recvreginfomsg(char[] i);
    public native int ontime();
    public native int twloadgame();
    public native int twsethideitem();
    public native int twhuanpaiitem(char[] i);


    public native int gangcount();

    public native int chinamjnewgame(char[] i);
    public native int chinamjsetrull(int i,int j);
    public native int chinamjnewplay(char[] i);
    public native int chimj(int i);
    public native int chinamjplaymj(char[] i);
    public native int chinamjgetgameinfo(char[] i);
    public native int chicount();
    public native int chinamjgetplayerid(char[] i);
    public native int chinamjchooseaction(char[] i);
    public native int chinamjgetgamepalyerscore(int[] i);
    public native int chinamjhaverec();
    public native int chinamjloadgame();
    public native int chinamjsetspeed(int i,int j);
    public native int chinamjgetsoundlist(char[] i);
    public native int chinamjontimer();
    public native int chinamjgetplayeraction(char[] i);
    public native int chinamjontimer1();
    public native int chinamjsavegame(char[] i);




    /**
     * MODE_PRIVATE replaces any earlier ddzuser.txt, the string is encoded with the platform
     * default charset, and an IOException is dropped without any report; context must still be
     * set, so this cannot run after destroy.
     */
    public void save(String s)
    {
        try {
            FileOutputStream out = context.openFileOutput("ddzuser.txt", Context.MODE_PRIVATE);
            byte[] buffer = s.getBytes();
            try {
                out.write(buffer);
            } finally {
                out.close();
            }
        }catch (IOException e) {

        }
    }
    /**
     * Does nothing while logged in; otherwise the four seat ids go into chars 0..3 of a 10-char
     * buffer whose remaining chars stay 0.
     */
    public void  save()
    {
        if (loggedIn == true)
        {
            return;

        }

        char[] save = new char[10];
        for (int i = 0; i < 4; i++)
        {
            save[i] = (char)seatIds[i];


        }
        savegame(save);

    }
    /**
     * Builds the same buffer as save() but hands it to the chinamj library's save.
     */
    public void  chinamjsave()
    {
        if (loggedIn == true)
        {
            return;

        }

        char[] save = new char[10];
        for (int i = 0; i < 4; i++)
        {
            save[i] = (char)seatIds[i];


        }
        chinamjsavegame(save);

    }
    /**
     * Builds the same buffer as save() but hands it to the tw save.
     */
    public void twsave()
    {
        if (loggedIn == true)
        {
            return;

        }

        char[] save = new char[10];
        for (int i = 0; i < 4; i++)
        {
            save[i] = (char)seatIds[i];


        }
        twsavegame(save);

    }
    /**
     * Works like save(String), but writes to ddzpwd.txt.
     */
    public void savepwd(String s){
        try {
            FileOutputStream out = context.openFileOutput("ddzpwd.txt", Context.MODE_PRIVATE);
            byte[] buffer = s.getBytes();
            try {
                out.write(buffer);
            } finally {
                out.close();
            }
        }catch (IOException e) {

        }
    }

    public GameEngine(Context context, Handler handler) {
        screenWidth = MelsaliaApplication.getInstance().screenWidth;
        screenHeight = MelsaliaApplication.getInstance().screenHeight;
        this.context = context;
        this.handler = handler;
        enabled = true;
        this.seatIds = new int[4];

        // Pick four distinct values in 0..11, giving up after 1000 tries per seat.
        Random rnd = new Random();
        // Seat i is compared only with seats 0..i-1; for example, if seat 2 draws 5 while seat 0
        // already holds 5, it draws again, and if all 1000 draws collide the last duplicate is
        // kept.
        for (int i = 0; i < 4; i++) {
            for (int tryLimit = 0; tryLimit < 1000; tryLimit++) {
                seatIds[i] = rnd.nextInt(12);

                boolean duplicate = false;
                for (int j = 0; j < i; j++) {
                    if (this.seatIds[i] == this.seatIds[j]) {
                        duplicate = true;
                        break;
                    }
                }

                if (!duplicate) {
                    break;
                }
            }
        }

        this.tileKinds = 34;
        // messageBuffer holds 10000 chars and receiveBuffer 2000; both start zero-filled.
        this.messageBuffer = new char[10000];
        this.receiveBuffer = new char[2000];
        this.onlineFlags = new int[10];
        this.roomNames = new String[10];
        for (int i = 0; i < 10; i++)
        {
            // Fills the defaults with the room label followed by a 1-based number, so index 0 gets
            // 1 and index 9 gets 10.
            this.roomNames[i] = "房間"+Integer.toString(i+1);
        }

        this.playerNames = new String[4];

    }
    /**
     * Created during construction with this engine; QuickReg starts it on a new non-daemon thread
     * after a successful quickreg.
     */
    private Runnable quickRegTask = new QuickRegRunnable(this);
    /**
     * The credentials are written to disk before the connection is tried, so they are stored even
     * when the login fails; loggedIn is set before connectsvr and reset to false only on failure,
     * and the method returns 1 or 0 to match.
     */
    public int LoginGame(String u, String p) {
        save(u);
        savepwd(p);

        playerName = u;
        int result = 0;
        roomIndex = 0;
        for (int i = 0; i < 10; i++) {
            onlineFlags[i] = 0;
        }

        this.inGame = false;
        this.loggedIn = true;

        loginPending = true;

        // Longer values are cut to 20 chars, so a 25-char name sends only its first 20; the unused
        // parts of buf1 and buf2 stay 0.
        int ulen = Math.min(u.length(), 20);
        int plen = Math.min(p.length(), 20);
        char[] buf1 = new char[20];
        char[] buf2 = new char[20];
        for (int i = 0; i < 20; i++) {
            buf1[i] = 0;
            buf2[i] = 0;
        }
        u.getChars(0, ulen, buf1, 0);
        p.getChars(0, plen, buf2, 0);
        TLog.v("123","user"+String.valueOf(buf1));

        // User name at offset 0, password at offset 20.
        char[] buf3 = new char[1000];
        for (int i = 0; i < 1000; i++) {
            buf3[i] = 0;
        }
        // Because the password starts at offset 20, a name of the full 20 chars fills slots 0..19
        // without overlapping it; every slot after the password stays 0.
        for (int i = 0; i < ulen; i++) {
            buf3[i] = buf1[i];
        }
        for (int i = 0; i < plen; i++) {
            buf3[i + 20] = buf2[i];
        }
        result = connectsvr(buf3);
        if (result == 1) {
            TLog.v("123","result="+Integer.toString(result)+" buf2="+Integer.toString(buf3[0]));
            // Daemon, so the receive thread does not keep the process alive; it runs loginTask,
            // created from this engine.
            Thread loginthread = new Thread(loginTask);
            loginthread.setDaemon(true);
            loginthread.start();
            loginTimer = new Timer();
            // The task runs at once and then every 1000 ms.
            loginTimer.schedule(new GameEngineTimerTask(this),0,1000);

            return 1;
        }
        else{
            this.loggedIn = false;
            return 0;
        }
    }
    /**
     * Copies the strings into the buffer, so a 15-char password keeps its first 12 chars in slots
     * 20..31, then stores '1' or '0' at slot 62 from renewzh. The rest runs on a new thread and
     * the method always returns 0, so the outcome comes from NormalRegRunnable and not from this
     * return value.
     */
    public int NormalRegInfo( final String u, final String p,boolean renewzh) {
        // User name (max 20 chars) at offset 0, password (max 12 chars) at offset 20.
        char[] buf = new char[100];

        char[] buf1 = u.toCharArray();
        char[] buf2 = p.toCharArray();

        for (int i = 0; i < buf1.length; i++) {
            if (i > 19)
            {
                break;
            }

            buf[i] = buf1[i];
        }

        for (int i = 0; i < buf2.length; i++) {
            if (i > 11)
            {
                break;
            }
            buf[20 + i] = buf2[i];
        }
        if (renewzh)
        {
            buf[62]='1';
        }else
        {
            buf[62]='0';
        }
        new Thread(new NormalRegRunnable(this,buf,u,p)).start();
        return 0;
    }

    /**
     * Created during construction with this engine; LoginGame runs it on a daemon thread after
     * connectsvr succeeds.
     */
    private Runnable loginTask = new SocketReceiveRunnable(this);

    /**
     * Clears the context, so save and savepwd, which open files through it, must not be called
     * afterwards.
     */
    public void destroy()
    {
        context = null;
    }

    public void releaseGameView()
    {
        gameView = null;
    }

    public void setGameView(GameView gameView)
    {
        this.gameView = gameView;
    }

    /**
     * Passes a 100-char zero buffer to quickreg; only a result of 1 counts as connected. On any
     * other result the handler gets message 103 with the error text, and the method returns 0.
     */
    public int QuickReg() {
        char[] addr = new char[100];
        for (int i = 0; i < 100; i++) {
            addr[i] = 0;
        }
        TLog.v("123","quickreg start");
        int nQuickReg = quickreg(addr);
        TLog.v("123","quickreg end");
        if (nQuickReg == 1) {
            TLog.v("123","快速注册连接服务器成功");
            Thread quickRegThread = new Thread(quickRegTask);
            quickRegThread.start();
            return 1;
        } else {
            TLog.v("123","快速注册连接服务器失败");

            this.errorMessage = "連接到服務器失敗，可能是網絡故障或者服務器維護";
            Message message = Message.obtain();
            message.what = 103;
            message.obj = this.errorMessage;
            this.handler.sendMessage(message);

            return 0;
        }
    }
    // Sends a heartbeat message every HEARTBEAT_SEC ticks while logged in.
    public void OnTimer1(){
        if (!loggedIn) {
            return;
        }
        heartbeatCounter++;
        // The counter reaches 60 on the 60th call, is reset to 0, and a 129-char message whose
        // first char is 'h' and whose other chars are 0 is sent.
        if (heartbeatCounter >= HEARTBEAT_SEC) {
            heartbeatCounter = 0;
            char [] recvBuffer = new char [129];
            for (int i=0;i<129;i++){
                recvBuffer[i] = 0;
            };
            recvBuffer[0]='h';
            sendmsg(recvBuffer);
        }

    }
}
