package com.eu.sdk.csfs.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: the app under Robolectric with the SDK server's stand-in up. It delivers the script
 * calls of the file named by the "calls" property, one a line ("Name message"), and the player's
 * steps (lines "> tap id", "> type id text", "> sms id phone", "> cashier", "> back"), and prints each
 * reply the app sends the script and what is on screen after each line.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Player player = new Player();
        System.out.println("[start] MainActivity started, game url " + player.game.nativeAndroid.getGameUrl());
        show(player);
        // An unset "calls" property fails here, since Paths.get is then given null.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
            line = line.trim();
            // Blank and # lines are skipped without printing the screen again.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("[start] " + line);
            if (line.startsWith(">")) {
                // Split into at most three words so typed text keeps its spaces: "> type name John
                // Smith" gives {type, name, John Smith}.
                play(player, line.substring(1).trim().split(" ", 3));
            } else {
                int space = line.indexOf(' ');
                // Only the first space splits, and a call with no space sends an empty message:
                // "Login a b" sends "a b" to Login.
                player.call(space < 0 ? line : line.substring(0, space), space < 0 ? "" : line.substring(space + 1));
            }
            show(player);
        }
    }

    /**
     * A step without its id (or, for sms, without its phone) fails with
     * ArrayIndexOutOfBoundsException.
     */
    private static void play(Player player, String[] step) throws Exception {
        switch (step[0]) {
            case "tap":
                player.tap(step[1]);
                break;
            case "type":
                player.type(step[1], step.length > 2 ? step[2] : "");
                break;
            case "sms":
                player.type(step[1], player.server.lastSmsCode(step[2]));
                break;
            case "cashier":
                player.payCashier();
                break;
            case "back":
                player.back();
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step[0]);
        }
    }

    private static void show(Player player) {
        // Prints only the replies sent since the previous show.
        for (String[] reply : player.newReplies()) {
            System.out.println("[app -> script] " + reply[0] + ": " + reply[1]);
        }
        System.out.println("[screen] " + player.describe());
    }
}
