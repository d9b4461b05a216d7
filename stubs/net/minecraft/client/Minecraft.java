// Stand-in for the game: it owns the LWJGL window, hands the current screen its input, ticks and
// frames, and holds what the main menu reads of it. Sound, textures, settings and resource
// downloads are the game's; here they are the plain fields and classes below.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.MainMenuScreen;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.hud.IngameHud;
import net.minecraft.core.sound.SoundCategory;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.slf4j.Logger;

public class Minecraft {

    public static final String VERSION = "0.1-menu";
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final int GUI_SCALE = 2;
    private static final long TICK_NANOS = 1_000_000_000L / 20;

    public Screen currentScreen;
    public IngameHud ingameHud = new IngameHud(this);
    public SoundManager sndManager = new SoundManager();
    public boolean hideQuitButton = false;
    public String session;
    public MainMenuBackground mainMenuBackground = new MainMenuBackground();
    public GameSettings gameSettings = new GameSettings();
    public TextureManager textureManager = new TextureManager();
    public DownloadResourcesThread downloadResourcesThread = new DownloadResourcesThread();
    public Font font = new Font();
    public GameWindow gameWindow = new GameWindow();
    public Resolution resolution = new Resolution();
    public boolean running = true;

    public Minecraft(String session) {
        this.session = session;
    }

    /**
     * Starts the game with the main menu; the first argument, when given, is the player's name.
     */
    public static void main(String[] args) throws LWJGLException {
        createDisplay();
        Minecraft mc = new Minecraft(args.length > 0 ? args[0] : null);
        mc.displayScreen(new MainMenuScreen());
        mc.run();
        Display.destroy();
        System.exit(0);
    }

    public static void createDisplay() throws LWJGLException {
        Display.setDisplayMode(new DisplayMode(854, 480));
        Display.create();
        GL11.glDepthFunc(GL11.GL_LEQUAL);
    }

    public void displayScreen(Screen screen) {
        currentScreen = screen;
        screen.init(this, resolution.getScaledWidthScreenCoords(), resolution.getScaledHeightScreenCoords());
    }

    public void shutdown() {
        running = false;
    }

    /**
     * Until the window is closed or the game shut down: mouse and key presses, twenty ticks a
     * second and a frame each time round.
     */
    private void run() {
        long lastTick = System.nanoTime();
        while (running && !Display.isCloseRequested()) {
            int mx = Mouse.getX() / GUI_SCALE;
            int my = screenY(Mouse.getY());
            while (Mouse.next()) {
                if (Mouse.getEventButtonState()) {
                    currentScreen.mouseClicked(Mouse.getEventX() / GUI_SCALE, screenY(Mouse.getEventY()), Mouse.getEventButton());
                }
            }
            while (Keyboard.next()) {
                if (Keyboard.getEventKeyState()) {
                    currentScreen.keyPressed(Keyboard.getEventCharacter(), Keyboard.getEventKey(), mx, my);
                }
            }
            for (; System.nanoTime() - lastTick >= TICK_NANOS; lastTick += TICK_NANOS) {
                currentScreen.tick();
            }
            renderFrame(mx, my, (System.nanoTime() - lastTick) / (float) TICK_NANOS);
            Display.update();
        }
    }

    /**
     * LWJGL counts y from the bottom of the window, the screen from the top.
     */
    private int screenY(int windowY) {
        return (gameWindow.getHeightPixels() - windowY - 1) / GUI_SCALE;
    }

    public void renderFrame(int mx, int my, float partialTick) {
        GL11.glViewport(0, 0, gameWindow.getWidthPixels(), gameWindow.getHeightPixels());
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, resolution.getScaledWidthScreenCoords(), resolution.getScaledHeightScreenCoords(), 0, 1000, 3000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0, 0, -2000);
        currentScreen.render(mx, my, partialTick);
    }

    public static class SoundManager {

        /**
         * There is no audio device here: the sound is logged.
         */
        public void playSound(String name, SoundCategory category, float volume, float pitch) {
            LOGGER.info("Sound {} ({}, volume {}, pitch {})", name, category, volume, pitch);
        }
    }

    public class MainMenuBackground {

        public boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void draw() {
            Screen.fill(0, 0, resolution.getScaledWidthScreenCoords(), resolution.getScaledHeightScreenCoords(), 0x3A5F8A);
        }
    }

    public static class GameSettings {

        public final BooleanOption alphaMenu = new BooleanOption();
    }

    public static class BooleanOption {

        public boolean value;

        public void toggle() {
            value = !value;
        }
    }

    /**
     * No image is loaded: the renderer is the game's.
     */
    public static class TextureManager {

        private final Map<String, Texture> textures = new HashMap<>();

        public Texture loadTexture(String path) {
            return textures.computeIfAbsent(path, p -> new Texture());
        }
    }

    public static class Texture {

        private int id;

        public void bind() {
            if (id == 0) {
                id = GL11.glGenTextures();
            }
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
        }
    }

    /**
     * There is no resource server here, so nothing downloads unless a test says so.
     */
    public static class DownloadResourcesThread {

        public boolean downloading = false;
        public AtomicInteger downloadProgress = new AtomicInteger();
        public int toDownload;
    }

    /**
     * Text is drawn as a box in its colour, 6 pixels a character by 8, in place of glyphs.
     */
    public static class Font {

        public static final int CHAR_WIDTH = 6;

        public int getStringWidth(String text) {
            return text.length() * CHAR_WIDTH;
        }

        public void drawString(String text, int x, int y, int colour) {
            Screen.fill(x, y, getStringWidth(text), 8, colour);
        }

        public void drawCenteredString(String text, int x, int y, int colour) {
            drawString(text, x - getStringWidth(text) / 2, y, colour);
        }
    }

    public static class GameWindow {

        public int getWidthPixels() {
            return Display.getWidth();
        }

        public int getHeightPixels() {
            return Display.getHeight();
        }
    }

    public class Resolution {

        public int getScaledWidthScreenCoords() {
            return gameWindow.getWidthPixels() / GUI_SCALE;
        }

        public int getScaledHeightScreenCoords() {
            return gameWindow.getHeightPixels() / GUI_SCALE;
        }
    }
}
