package com.de.aligame.mc.pvp;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Ali TV SDK's player-versus-player game service (not in this repository): it
 * prints each action it is handed and keeps it in actions.
 */
public class McPvpManager {
    private static final McPvpManager sInstance = new McPvpManager();

    public final List<String> actions = new ArrayList<String>();

    public static McPvpManager a() {
        return sInstance;
    }

    private void handle(String action) {
        System.out.println("pvp stand-in: " + action);
        actions.add(action);
    }

    public void c() {
        handle("player1Start");
    }

    public void d() {
        handle("player2Start");
    }

    public void e() {
        handle("restart");
    }

    public void f() {
        handle("exit");
    }

    public void a(String playerIdentity, String opponent) {
        handle("winner " + playerIdentity + " " + opponent);
    }
}
