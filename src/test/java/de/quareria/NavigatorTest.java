package de.quareria;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

class NavigatorTest {

    /**
     * Join line for alex with four permissions; sent again, it re-fires the join event for the
     * same player.
     */
    static final String ADMIN = "join alex navigator.use navigator.help navigator.setwarp navigator.removewarp";
    static final String NO_PERM = "§cNo permission.";

    @TempDir
    File dir;
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(new File("target/classes").toURI().toURL(), dir, new PrintStream(bytes, true, UTF_8));
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    String run(String... lines) {
        // Cleared first so the result holds only what these lines printed.
        bytes.reset();
        for (String line : lines) {
            server.run(line);
        }
        return bytes.toString(UTF_8);
    }

    void assertSays(String expected, String... lines) {
        String said = run(lines);
        assertTrue(said.contains(expected), said);
    }

    Object saved(String path) {
        // Reads the file from disk on each call, so it shows only what was saved; the folder
        // follows plugin.yml's name.
        return YamlConfiguration.loadConfiguration(new File(dir, "plugins/Navigator/config.yml")).get(path);
    }

    // A diamond in slot 2 leading to world 10.5 70 -3
    String setwarp(String name) {
        // The final move back to world 0 64 0 makes a later teleport to the warp show as a change.
        return run(ADMIN, "alex hold 1 DIAMOND", "alex at world 10.5 70 -3 90 15", "alex /nav setwarp " + name + " 2", "alex at world 0 64 0 0 0");
    }

    @Test
    void startWritesDefaultsAndRegistersNav() {
        // SnakeYAML loads whole numbers as Integer, so the expected value is the int 3 from the
        // default file.
        assertEquals(3, saved("NavigatorInventorySize"));
        assertEquals("[console] §8[§6Navigator§8] §cOnly for players.\n", run("/nav"));
    }

    @Test
    void joinGivesCompassOnlyWithPermission() {
        // The second join must clear the diamond and leave only the compass in slot 4; bob, with
        // no permissions, keeps his diamond.
        assertEquals("[alex] inventory:\n  4: COMPASS §6Navigator\n", run(ADMIN, "alex hold 0 DIAMOND", ADMIN, "alex inventory"));
        assertEquals("[bob] inventory:\n  0: DIAMOND\n", run("join bob", "bob hold 0 DIAMOND", "join bob", "bob inventory"));
    }

    @Test
    void rightClickWithCompassOpensNavigator() {
        assertSays("§cNo warps yet.", ADMIN, "alex hold 4", "alex interact RIGHT_CLICK_AIR");
        setwarp("Spawn");
        run("alex /nav setwarp Low 0", "alex /nav setwarp High 28");
        String opened = run("alex hold 4", "alex interact RIGHT_CLICK_BLOCK");
        assertTrue(opened.startsWith("[alex] opens '§6Navigator', 27 slots:\n  0: GRAY_STAINED_GLASS_PANE\n  1: DIAMOND Spawn\n"));
        // 28 lines are the opening line plus one per slot, so all 27 slots must be filled even
        // with warps saved at 0 and 28.
        assertEquals(28, opened.split("\n").length);
        assertEquals("", run("alex interact LEFT_CLICK_AIR", "alex hold 1", "alex interact RIGHT_CLICK_AIR"));
    }

    @Test
    void clickOnWarpTeleportsAndOtherClicksAreCancelled() {
        setwarp("Spawn");
        assertEquals("[alex] click not cancelled\n", run("alex click 5"));
        run("alex /nav");
        // Slot 0 is a filler pane, 28 lies in alex's own inventory below the 27-slot menu and -999
        // is outside; all three are cancelled.
        assertEquals("[alex] click cancelled\n".repeat(3), run("alex click 0", "alex click 28", "alex click -999"));
        // Slot 1 holds Spawn; the teleport keeps the saved yaw 90 and pitch 15.
        assertEquals("[alex] is at world 10.5 70.0 -3.0 90.0 15.0\n[alex] click cancelled\n", run("alex click 1"));
    }

    @Test
    void navOpensNavigatorOnlyWithPermission() {
        setwarp("Spawn");
        assertSays("  1: DIAMOND Spawn\n", "alex /nav setwarp Low 0", "alex /nav");
        assertSays(NO_PERM, "join bob", "bob /nav");
    }

    @Test
    void helpAnswersHelpPage() {
        assertSays("§7/nav opens the navigator", ADMIN, "alex /nav help");
    }

    @Test
    void setwarpSavesOnce() {
        assertTrue(setwarp("Spawn").contains("§aWarp Spawn §aset."));
        assertEquals(10.5, saved("Items.Spawn.Destination.X"));
        assertSays("§cWarp Spawn §cexists already.", "alex /nav setwarp Spawn 3");
        assertEquals(2, saved("Items.Spawn.Slot"));
        // The bad slot is not caught, so the NumberFormatException comes out of Server.run.
        assertThrows(NumberFormatException.class, () -> run("alex /nav setwarp Home x"));
        assertSays("§aWarp Home §aset.", "alex /nav setwarp Home 3");
        assertSays("§cWrong usage", "alex hold 5", "alex /nav setwarp Air 3");
    }

    @Test
    void removewarpDeletesFromDisk() {
        setwarp("Spawn");
        assertSays("§aWarp Spawn §aremoved.", "alex /nav removewarp Spawn");
        assertNull(saved("Items.Spawn"));
        assertSays("§cNo warp Spawn§c.", "alex /nav removewarp Spawn");
    }

    @Test
    void otherFormsAnswerWrongUsage() {
        run(ADMIN);
        for (String form : new String[] {"foo", "foo Spawn", "foo Spawn 2", "a b c d"}) {
            assertSays("§cWrong usage, see /nav help.", "alex /nav " + form);
        }
    }

    @Test
    void subcommandsNeedTheirOwnPermission() {
        setwarp("Spawn");
        assertSays(NO_PERM, "join bob navigator.use", "bob /nav setwarp Home 3");
        assertSays(NO_PERM, "bob /nav removewarp Spawn");
        assertEquals("", run("bob /nav help"));
    }

    @Test
    void warpsSurviveRestart() throws Exception {
        setwarp("Spawn");
        // stop then start gives a new server over the same folder, so the warp must come back from
        // config.yml.
        server.stop();
        start();
        assertSays("  1: DIAMOND Spawn\n", ADMIN, "alex /nav");
    }

    @Test
    void colouredWarpNameStillFindsItsWarp() {
        setwarp("&aSpawn");
        run("alex /nav");
        assertSays("[alex] is at world 10.5 70.0 -3.0", "alex click 1");
    }
}
