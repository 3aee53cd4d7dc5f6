/*
 * Holds shared server and connection state in static fields and schedules a PostedTask on the main
 * thread for each usable server, spaced in time.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;


import app.model.BlockedDto;
import app.model.ConfigDto;
import app.model.CountryDto;
import app.model.LocalServer;
import app.model.ServerDto;
import app.subjects.StateStream;

import java.util.List;

public class ServerPingScheduler {
    public static ServerDto selectedServer;
    public static List<CountryDto> dtoList;
    public static List<BlockedDto> blockedList;
    public static ConfigDto serverConfig;
    public static StateStream<Integer> selectedCountryId = new StateStream<>(-1);
    public static StateStream<LocalServer> location = new StateStream<>();
    public static boolean tunnelStarted = false;
    public static boolean dialogShown = false;
    public static StateStream<Long> connectionTime = new StateStream<>();

    public static void scheduleServerPings() {
        if (dtoList == null) return;
        int i = 0;
        for (CountryDto dto: dtoList) {
            // A country is skipped if it has no server list or is marked inactive. A null active
            // flag counts as active, here and for servers.
            if (dto.getServers() == null || dto.getActive() != null && !dto.getActive()) {
                continue;
            }
            for (ServerDto server: dto.getServers()) {
                if (server.getIp() != null && (server.getActive() == null || server.getActive())) {
                    // Links each server back to its country before its task runs. i counts only
                    // scheduled servers, so the third one runs at 1000 + 2 * 100 = 1200 ms.
                    server.setDto(dto);
                    // Stagger the tasks by 100 ms each, starting after one second
                    new Handler(Looper.getMainLooper()).postDelayed(new PostedTask(server), 1000 + i * 100);
                    i++;
                }
            }
        }
    }
}
