/*
 * Tests the main menu through a real LWJGL window by giving each test a fresh game and menu, shown
 * with displayScreen on a fixed date. Tests then drive the menu with clicks at button centres, key
 * presses, ticks and rendered frames. An overridden font copies every string drawn into a list, so
 * frame() returns the text of one frame. Reflection reads the menu's private logoBlocks, and a
 * background subclass counts its draws. Some tests read pixels and GL state back from the window,
 * so the display must exist before any test runs.
 */
package net.minecraft.client.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.hud.DoomIngameHud;
import net.minecraft.client.gui.options.OptionsScreen;
import net.minecraft.client.gui.options.data.OptionsPages;
import net.minecraft.client.holiday.Holidays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * Drives the main menu as the stand-in game does: shown with displayScreen, then clicks, keys,
 * ticks and frames. The font records what it is asked to draw.
 */
class MainMenuScreenTest {

    /**
     * Ten letter keys and then Return, typed in this order to toggle the Doom HUD;
     * wrongKeyRestartsTheCode splits this same array around a wrong key.
     */
    private static final int[] CODE = {Keyboard.KEY_I, Keyboard.KEY_D, Keyboard.KEY_S, Keyboard.KEY_P, Keyboard.KEY_I, Keyboard.KEY_S, Keyboard.KEY_P, Keyboard.KEY_O, Keyboard.KEY_P, Keyboard.KEY_D, Keyboard.KEY_RETURN};

    /**
     * Filled by the font set up in show(); frame() clears it first, so after a frame it holds
     * exactly the strings that frame drew.
     */
    private final List<String> drawn = new ArrayList<>();
    private Minecraft mc;
    private MainMenuScreen menu;

    /**
     * The display is created once for the whole class and shared, because every test renders or
     * queries GL state.
     */
    @BeforeAll
    static void createWindow() throws Exception {
        Minecraft.createDisplay();
    }

    /**
     * The 2nd of February matches none of the Holidays ranges, so the menu gets an ordinary
     * splash; a non-null session keeps multiplayer enabled.
     */
    @BeforeEach
    void showMenu() {
        setDate("2026-02-02");
        show("Steve", false);
    }

    private void setDate(String date) {
        // Holidays.clock is static and stays set between tests, which is why showMenu sets it
        // again each time; noon UTC in a UTC clock keeps LocalDate on the given day.
        Holidays.clock = Clock.fixed(Instant.parse(date + "T12:00:00Z"), ZoneOffset.UTC);
    }

    /**
     * A new Minecraft each time means no running flag, HUD or alphaMenu value carries over from an
     * earlier show. The font is set before displayScreen because Screen.init copies mc.font into
     * the screen.
     */
    private void show(String session, boolean hideQuitButton) {
        mc = new Minecraft(session);
        mc.hideQuitButton = hideQuitButton;
        mc.font = new Minecraft.Font() {
            @Override
            public void drawString(String text, int x, int y, int colour) {
                drawn.add(text);
                super.drawString(text, x, y, colour);
            }
        };
        // Assigning inside the call keeps menu pointing at the screen that was just shown.
        mc.displayScreen(menu = new MainMenuScreen());
    }

    /**
     * Gives null when no button has the id, as for quit (4) when it is hidden.
     */
    private ButtonElement button(int id) {
        return menu.buttons.stream().filter(b -> b.id == id).findFirst().orElse(null);
    }

    /**
     * A previous click may have replaced currentScreen, so the menu is displayed again. That init
     * clears and rebuilds the buttons, so the lookup comes after it. The click lands at the
     * centre: a button at x 100 with width 200 is clicked at x 200. The result is the menu itself
     * when nothing opened.
     */
    private Screen clickButton(int id) {
        mc.displayScreen(menu);
        ButtonElement button = button(id);
        mc.currentScreen.mouseClicked(button.x + button.width / 2, button.y + button.height / 2, 0);
        return mc.currentScreen;
    }

    private void type(int[] keys) {
        for (int key : keys) {
            // Only the key code varies; the character is '\0' and the pointer is at 0,0.
            mc.currentScreen.keyPressed('\0', key, 0, 0);
        }
    }

    /**
     * Renders with the pointer at 0,0 and partial tick 0; the returned list is live and is cleared
     * again by the next frame().
     */
    private List<String> frame() {
        drawn.clear();
        mc.renderFrame(0, 0, 0.0F);
        return drawn;
    }

    /**
     * The field is private, so it is read by reflection; its value can be null, as after the retro
     * logo is switched off and on again.
     */
    private Object logoBlocks() throws Exception {
        Field field = MainMenuScreen.class.getDeclaredField("logoBlocks");
        field.setAccessible(true);
        return field.get(menu);
    }

    /**
     * Replaces mc.mainMenuBackground, so call it before changing enabled on the background. The
     * count sits in a one-element array because the anonymous class can only capture effectively
     * final locals.
     */
    private int[] countBackgroundDraws() {
        int[] draws = {0};
        mc.mainMenuBackground = mc.new MainMenuBackground() {
            @Override
            public void draw() {
                draws[0]++;
                super.draw();
            }
        };
        return draws;
    }

    @Test
    void opensWithSplashButtonsAndLabels() throws Exception {
        // The path is relative to the working directory, so the test must run from the project
        // root.
        List<String> splashes = Files.readAllLines(Path.of("src/main/resources/assets/minecraft/textures/gui/title/splashes.txt"));
        assertTrue(frame().stream().anyMatch(splashes::contains), drawn::toString);
        // Ids in the order the menu adds them: options (0) comes after texture packs (3), and quit
        // (4) follows it.
        assertEquals(List.of(1, 2, 3, 0, 4, 5, 6, 7, 8, 9, 10), menu.buttons.stream().map(b -> b.id).toList());
        assertInstanceOf(ClickableLabelElement.class, button(5));
        assertTrue(drawn.containsAll(List.of("Singleplayer", "Multiplayer", "Credits", "Video Channel")));
    }

    @Test
    void buttonsOpenTheirScreens() {
        assertInstanceOf(SelectWorldScreen.class, clickButton(1));
        assertInstanceOf(SelectServerScreen.class, clickButton(2));
        assertNull(((OptionsScreen) clickButton(0)).page);
        assertSame(menu, ((OptionsScreen) clickButton(0)).parent);
        assertEquals(OptionsPages.TEXTURE_PACKS, ((OptionsScreen) clickButton(3)).page);
        assertEquals(OptionsPages.LANGUAGE, ((OptionsScreen) clickButton(9)).page);
        assertInstanceOf(CreditsScreen.class, clickButton(5));
        // Button 10 is hidden, yet Screen.mouseClicked ignores visible, so clicking its centre
        // still opens the debug page.
        assertFalse(button(10).visible);
        assertEquals(OptionsPages.DEBUG, ((OptionsScreen) clickButton(10)).page);
        assertTrue(mc.running);
        // Quit clears mc.running, which ends the run loop.
        clickButton(4);
        assertFalse(mc.running);
    }

    @Test
    void linksChangeNothingWhereBrowsingIsUnsupported() {
        // Ids 6 to 8 are the links; clicking each leaves the menu as the current screen.
        for (int id = 6; id <= 8; id++) {
            assertSame(menu, clickButton(id));
        }
    }

    @Test
    void secretCodeSwitchesTheDoomHudOnAndOff() {
        type(CODE);
        assertInstanceOf(DoomIngameHud.class, mc.ingameHud);
        type(CODE);
        assertFalse(mc.ingameHud instanceof DoomIngameHud);
    }

    @Test
    void wrongKeyRestartsTheCode() {
        // Three right keys, then X, then the last eight: the HUD stays unchanged, so a wrong key
        // drops the progress instead of pausing it.
        type(Arrays.copyOfRange(CODE, 0, 3));
        type(new int[]{Keyboard.KEY_X});
        type(Arrays.copyOfRange(CODE, 3, CODE.length));
        assertFalse(mc.ingameHud instanceof DoomIngameHud);
    }

    @Test
    void logoClickSwitchesRetroLogoWhoseBlocksFallToRest() throws Exception {
        // Point (width/2, 50) lies on the logo; the first frame() after it creates the 48 by 8
        // grid of blocks.
        menu.mouseClicked(menu.width / 2, 50, 0);
        assertTrue(mc.gameSettings.alphaMenu.value);
        frame();
        MainMenuScreen.LogoBlock[][] blocks = (MainMenuScreen.LogoBlock[][]) logoBlocks();
        assertEquals(48, blocks.length);
        assertEquals(8, blocks[0].length);
        // A hundred ticks are enough for every block to come to rest at height 0.
        for (int tick = 0; tick < 100; tick++) {
            menu.tick();
        }
        for (MainMenuScreen.LogoBlock[] column : blocks) {
            for (MainMenuScreen.LogoBlock block : column) {
                assertEquals(0.0D, block.height);
            }
        }
        menu.mouseClicked(menu.width / 2, 50, 0);
        assertFalse(mc.gameSettings.alphaMenu.value);
        menu.mouseClicked(menu.width / 2, 50, 0);
        assertTrue(logoBlocks() == null, "switching it on again lets the blocks fall afresh");
    }

    @Test
    void clickBesideTheLogoChangesNothing() throws Exception {
        // Below the logo (y 100) and 140 to its left: neither click switches the logo nor opens a
        // screen.
        menu.mouseClicked(menu.width / 2, 100, 0);
        menu.mouseClicked(menu.width / 2 - 140, 50, 0);
        assertFalse(mc.gameSettings.alphaMenu.value);
        assertSame(menu, mc.currentScreen);
    }

    @Test
    void versionClickSwitchesToBuildTimeAndBack() {
        assertTrue(frame().stream().anyMatch(s -> s.endsWith(" " + Minecraft.VERSION)));
        // Clicking at (10, 5) swaps the version text for the build time, and a second click swaps
        // it back.
        menu.mouseClicked(10, 5, 0);
        assertTrue(frame().contains("2024-10-16 00:56:28"));
        assertFalse(drawn.stream().anyMatch(s -> s.endsWith(Minecraft.VERSION)));
        menu.mouseClicked(10, 5, 0);
        assertFalse(frame().contains("2024-10-16 00:56:28"));
    }

    @Test
    void frameDrawsBackgroundLogoTextsAndDownloadProgress() {
        int[] backgrounds = countBackgroundDraws();
        mc.downloadResourcesThread.downloading = true;
        mc.downloadResourcesThread.downloadProgress.set(3);
        mc.downloadResourcesThread.toDownload = 7;
        assertTrue(frame().containsAll(List.of("Not an official game.", "Not approved by the original makers.", "Downloading resources (3/7)")));
        assertEquals(1, backgrounds[0]);
        ByteBuffer pixel = BufferUtils.createByteBuffer(3);
        // GL counts y from the bottom, so height - 110 is 110 window pixels down from the top,
        // i.e. screen y 55 at GUI scale 2.
        GL11.glReadPixels(mc.gameWindow.getWidthPixels() / 2, mc.gameWindow.getHeightPixels() - 110, 1, 1, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, pixel);
        // Signed bytes of 255 read as -1, and the AND of all three channels is -1 only when each
        // one is 255.
        assertEquals(-1, pixel.get(0) & pixel.get(1) & pixel.get(2), "the logo's middle is white");
    }

    @Test
    void customBackgroundOnlyWhenEnabledAndNotRetro() {
        int[] backgrounds = countBackgroundDraws();
        // Disabled, then enabled but retro: neither frame draws the background; only enabled and
        // not retro draws it, once.
        mc.mainMenuBackground.enabled = false;
        frame();
        mc.mainMenuBackground.enabled = true;
        mc.gameSettings.alphaMenu.value = true;
        frame();
        assertEquals(0, backgrounds[0]);
        mc.gameSettings.alphaMenu.value = false;
        frame();
        assertEquals(1, backgrounds[0]);
    }

    @Test
    void holidaySplashReplacesTheRandomOne() {
        // A new menu is shown after the date changes; the 25th lies in XMAS's 24–26 range.
        setDate("2026-12-25");
        show("Steve", false);
        assertTrue(frame().contains("Merry Christmas!"));
    }

    @Test
    void optionsShareTheRowWithQuitUnlessQuitIsHidden() {
        // While quit is shown, options shares its row at width 98. With quit hidden, options
        // widens to 200 and no button 4 exists.
        assertEquals(button(0).y, button(4).y);
        assertEquals(98, button(0).width);
        show("Steve", true);
        assertEquals(200, button(0).width);
        assertNull(button(4));
    }

    @Test
    void multiplayerNeedsASession() {
        // With a null session, multiplayer is disabled, and Screen.mouseClicked skips disabled
        // buttons, so the click leaves the menu current.
        show(null, false);
        assertFalse(button(2).enabled);
        assertSame(menu, clickButton(2));
    }

    @Test
    void retroLogoFrameRestoresViewportAndMatrixStacks() {
        mc.gameSettings.alphaMenu.value = true;
        // Stack depths are taken before the frame so that drawing the retro logo can be checked to
        // pop all it pushes; the viewport must again cover the 854 by 480 window.
        int projection = GL11.glGetInteger(GL11.GL_PROJECTION_STACK_DEPTH);
        int modelView = GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH);
        frame();
        IntBuffer viewport = BufferUtils.createIntBuffer(16);
        GL11.glGetInteger(GL11.GL_VIEWPORT, viewport);
        assertArrayEquals(new int[]{0, 0, 854, 480}, new int[]{viewport.get(0), viewport.get(1), viewport.get(2), viewport.get(3)});
        assertEquals(projection, GL11.glGetInteger(GL11.GL_PROJECTION_STACK_DEPTH));
        assertEquals(modelView, GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH));
    }
}
