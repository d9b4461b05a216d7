package net.minecraft.client.gui;

import com.mojang.logging.LogUtils;

import java.awt.Desktop;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.hud.DoomIngameHud;
import net.minecraft.client.gui.hud.IngameHud;
import net.minecraft.client.gui.options.OptionsScreen;
import net.minecraft.client.gui.options.data.OptionsPages;
import net.minecraft.client.holiday.Holidays;
import net.minecraft.client.render.RenderBlocks;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;
import org.slf4j.Logger;

public class MainMenuScreen extends Screen {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Block[] BLOCKS_TO_DRAW = new Block[]{
            Blocks.STONE,
            Blocks.DIRT,
            Blocks.PLANKS_OAK,
            Blocks.COBBLE_STONE,
            Blocks.COBBLE_STONE_MOSSY,
            Blocks.BASALT,
            Blocks.LIMESTONE,
            Blocks.GRANITE,
            Blocks.BRICK_CLAY,
            Blocks.ICE,
            Blocks.WOOL,
            Blocks.BLOCK_SNOW,
            Blocks.OBSIDIAN,
            Blocks.COBBLE_NETHERRACK
    };
    private static String[] logoBlockLayers = null;
    private static final int[] KEY_CHAIN = new int[]{Keyboard.KEY_I, Keyboard.KEY_D, Keyboard.KEY_S, Keyboard.KEY_P, Keyboard.KEY_I, Keyboard.KEY_S, Keyboard.KEY_P, Keyboard.KEY_O, Keyboard.KEY_P, Keyboard.KEY_D, Keyboard.KEY_RETURN};
    private static final Random rand = new Random();

    static {
        loadLogo();
    }

    private String splashText = "missingno";
    private ButtonElement multiplayerButton;
    private LogoBlock[][] logoBlocks;
    private int logoClickCounter = 0;
    private int indexToDraw = 0;
    private int codeProgress = 0;
    private boolean showBuildTime = false;

    public MainMenuScreen() {
        PauseScreen.photoModeDisabled = false;
        try {
            // If the file is missing, the constructor returns and "missingno" stays. A file with
            // no non-blank lines makes nextInt(0) throw, which the outer catch logs, again keeping
            // the default.
            try (InputStream stream = MainMenuScreen.class.getResourceAsStream("/assets/minecraft/textures/gui/title/splashes.txt")) {
                if (stream == null) {
                    LOGGER.error("Could not locate 'splashes.txt'! Does the file exist!?");
                    return;
                }
                List<String> allSplashes = new ArrayList<>();
                BufferedReader br = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
                String line;
                while ((line = br.readLine()) != null) {
                    line = line.trim();
                    if (!line.isEmpty()) {
                        allSplashes.add(line);
                    }
                }
                splashText = allSplashes.get(rand.nextInt(allSplashes.size()));
            }
        } catch (Exception e) {
            LOGGER.error("Failed to load splash texts!", e);
        }
    }

    @Override
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
        // A wrong key resets progress to the start without being counted as a new first key.
        // Completing the chain toggles between the two HUDs and resets progress.
        if (eventKey == KEY_CHAIN[codeProgress]) {
            ++codeProgress;
            if (codeProgress == KEY_CHAIN.length) {
                if (mc.ingameHud instanceof DoomIngameHud) {
                    mc.ingameHud = new IngameHud(mc);
                } else {
                    mc.ingameHud = new DoomIngameHud(mc);
                }
                mc.sndManager.playSound("mob.pig", SoundCategory.GUI_SOUNDS, 1.0F, 1.0F);
                codeProgress = 0;
            }
        } else {
            codeProgress = 0;
        }
    }

    @Override
    public void init() {
        I18n i18n = I18n.getInstance();

        // Only the first active holiday applies, so the order of these checks sets priority. Each
        // one overrides the random splash.
        if (Holidays.ANNIVERSARY_JONKADELIC.isActive()) {
            splashText = i18n.translateKey("gui.main_menu.label.splash.devone_birthday");
        } else if (Holidays.ANNIVERSARY_MAGGANDGEEZ.isActive()) {
            splashText = i18n.translateKey("gui.main_menu.label.splash.devtwo_birthday");
        } else if (Holidays.ANNIVERSARY_MINECRAFT.isActive()) {
            splashText = i18n.translateKey("gui.main_menu.label.splash.minecraft_birthday");
        } else if (Holidays.ANNIVERSARY_BTA.isActive()) {
            splashText = i18n.translateKey("gui.main_menu.label.splash.bta_birthday");
        } else if (Holidays.XMAS.isActive()) {
            splashText = i18n.translateKey("gui.main_menu.label.splash.xmas");
        } else if (Holidays.NEW_YEAR.isActive()) {
            splashText = i18n.translateKey("gui.main_menu.label.splash.new_year");
        } else if (Holidays.HALLOWEEN.isActive()) {
            splashText = i18n.translateKey("gui.main_menu.label.splash.halloween");
        }

        int buttonsY = height / 4 + 48;
        buttons.add(new ButtonElement(1, width / 2 - 100, buttonsY, i18n.translateKey("gui.main_menu.button.singleplayer")));
        buttons.add(multiplayerButton = new ButtonElement(2, width / 2 - 100, buttonsY + 24, i18n.translateKey("gui.main_menu.button.multiplayer")));
        buttons.add(new ButtonElement(3, width / 2 - 100, buttonsY + 48, i18n.translateKey("gui.main_menu.button.texture_packs")));

        // When the quit button is shown, options and quit share one row at half width, 12 pixels
        // lower.
        if (mc.hideQuitButton) {
            buttons.add(new ButtonElement(0, width / 2 - 100, buttonsY + 72, i18n.translateKey("gui.main_menu.button.options")));
        } else {
            buttons.add(new ButtonElement(0, width / 2 - 100, buttonsY + 72 + 12, 98, 20, i18n.translateKey("gui.main_menu.button.options")));
            buttons.add(new ButtonElement(4, width / 2 + 2, buttonsY + 72 + 12, 98, 20, i18n.translateKey("gui.main_menu.button.quit_game")));
        }

        int labelX = 1;
        buttons.add(new ClickableLabelElement(5, labelX, height - 48 - labelX, i18n.translateKey("gui.main_menu.button.credits"), 0x9F9F9F));
        buttons.add(new ClickableLabelElement(6, labelX, height - 36 - labelX, i18n.translateKey("gui.main_menu.button.website"), 0x5AA938));
        buttons.add(new ClickableLabelElement(7, labelX, height - 24 - labelX, i18n.translateKey("gui.main_menu.button.discord"), 0x5865F2));
        buttons.add(new ClickableLabelElement(8, labelX, height - 12 - labelX, i18n.translateKey("gui.main_menu.button.youtube"), 0xFF0000));

        buttons.add(new ButtonElement(9, width / 2 + 104, buttonsY + 72 + 12, 20, 20, "").setTextures(
                "minecraft:gui/misc/button_language",
                "minecraft:gui/misc/button_language_highlighted",
                "minecraft:gui/misc/button_language"
        ));

        // The 8x8 button in the bottom-right corner stays invisible. Id 10 opens the debug options
        // page.
        ButtonElement debugButton = new ButtonElement(10, width - 8, height - 8, 8, 8, "");
        debugButton.visible = false;
        buttons.add(debugButton);

        // Multiplayer stays disabled without a session.
        if (mc.session == null) {
            multiplayerButton.enabled = false;
        }
    }

    @Override
    protected void buttonClicked(ButtonElement button) {
        if (button.id == 0) {
            mc.displayScreen(new OptionsScreen(this));
        }
        if (button.id == 1) {
            mc.displayScreen(new SelectWorldScreen(this));
        }
        if (button.id == 2) {
            mc.displayScreen(new SelectServerScreen(this));
        }
        if (button.id == 3) {
            mc.displayScreen(new OptionsScreen(this, OptionsPages.TEXTURE_PACKS));
        }
        if (button.id == 4) {
            mc.shutdown();
        }
        if (button.id == 5) {
            mc.displayScreen(new CreditsScreen(this));
        }
        if (button.id == 9) {
            mc.displayScreen(new OptionsScreen(this, OptionsPages.LANGUAGE));
        }
        if (button.id == 10) {
            mc.displayScreen(new OptionsScreen(this, OptionsPages.DEBUG));
        }

        // Where browsing is unsupported, link ids 6 to 8 do nothing.
        Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
        if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
            if (button.id == 6) {
                try {
                    desktop.browse(URI.create("https://gamesite.example"));
                } catch (Exception e) {
                    LOGGER.error("Exception occurred when attempting to open URL 'https://gamesite.example'!", e);
                }
            }
            if (button.id == 7) {
                try {
                    desktop.browse(URI.create("https://gamesite.example/discord"));
                } catch (Exception e) {
                    LOGGER.error("Exception occurred when attempting to open URL 'https://gamesite.example/discord'!", e);
                }
            }
            if (button.id == 8) {
                try {
                    desktop.browse(URI.create("https://www.youtube.com/channel/UCexampleChannel"));
                } catch (Exception e) {
                    LOGGER.error("Exception occurred when attempting to open URL 'https://www.youtube.com/channel/UCexampleChannel'!", e);
                }
            }
        }
    }

    @Override
    public void renderTexturedBackground() {
        // The custom background is used only when it is enabled and the retro menu is off.
        if (mc.mainMenuBackground.isEnabled() && !mc.gameSettings.alphaMenu.value) {
            mc.mainMenuBackground.draw();
        } else {
            super.renderTexturedBackground();
        }
    }

    /**
     * Nothing animates until drawLogo has built the grid.
     */
    @Override
    public void tick() {
        if (logoBlocks != null) {
            for (LogoBlock[] column : logoBlocks) {
                for (LogoBlock block : column) {
                    block.updateLogoEffects();
                }
            }
        }
    }

    @Override
    public void mouseClicked(int mx, int my, int buttonNum) {
        super.mouseClicked(mx, my, buttonNum);
        int logoWidth = 274;
        int logoX = width / 2 - logoWidth / 2;
        int logoY = 30;
        int padding = 8;
        // Logo
        if (mx >= logoX + padding && mx <= logoX + 270 - padding && my >= logoY + padding && my <= logoY + 48 - padding) {
            // Each toggle also picks a new random block. When switching on the retro logo,
            // logoBlocks is cleared so the blocks fall in afresh.
            if (logoClickCounter >= 0) {
                indexToDraw = rand.nextInt(BLOCKS_TO_DRAW.length);
                mc.gameSettings.alphaMenu.toggle();
                if (mc.gameSettings.alphaMenu.value) {
                    logoBlocks = null;
                }
                logoClickCounter = 0;
            } else {
                ++logoClickCounter;
            }
        }
        // Clicking the version text in the top-left corner switches it between the version and the
        // build time.
        if (my >= 2 && my <= 12) {
            if (mx >= 2 && mx <= 40) {
                showBuildTime = !showBuildTime;
            }
        }
    }

    @Override
    public void render(int xm, int ym, float partialTick) {
        I18n i18n = I18n.getInstance();
        renderBackground();
        int logoWidth = 274;
        int logoX = width / 2 - logoWidth / 2;
        int logoY = 30;
        if (!mc.gameSettings.alphaMenu.value) {
            mc.textureManager.loadTexture("/assets/minecraft/textures/gui/title/mclogo.png").bind();
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            drawTexturedModalRect(logoX, logoY, 0, 0, logoWidth, 50, 1.0 / logoWidth, 0.02);
        } else {
            drawLogo(partialTick);
        }

        GL11.glPushMatrix();
        GL11.glTranslatef(width / 2 + 140, 80.0F, 0.0F);
        GL11.glRotatef(-20.0F, 0.0F, 0.0F, 1.0F);
        // The pulse has a one-second period. Because of abs, the scale stays between 1.7 and 1.8
        // and peaks twice a second.
        float splashScale = 1.8F - MathHelper.abs(MathHelper.sin((System.currentTimeMillis() % 1000L) / 1000.0F * 3.1415927F * 2.0F) * 0.1F);
        // Longer splashes are shrunk. A 68-pixel string gives 1.8 * 100 / 100 = 1.8, and a
        // 168-pixel string gives 0.9.
        splashScale = splashScale * 100.0F / (font.getStringWidth(splashText) + 32);
        GL11.glScalef(splashScale, splashScale, splashScale);
        drawStringCentered(font, splashText, 0, -8, 0xFFFF00);
        GL11.glPopMatrix();
        // The version text is darker when the custom background is not drawn.
        int versionTextColor = mc.gameSettings.alphaMenu.value || !mc.mainMenuBackground.isEnabled() ? 0x505050 : 0xFFFFFF;
        if (showBuildTime) {
            drawString(font, "2024-10-16 00:56:28", 2, 2, versionTextColor);
        } else {
            drawString(font, "Better than Adventure! " + Minecraft.VERSION, 2, 2, versionTextColor);
        }

        String disclaimer1 = i18n.translateKey("gui.main_menu.label.disclaimer.1");
        drawString(font, disclaimer1, width - font.getStringWidth(disclaimer1) - 2, height - 20, 0xFFFFFF);
        String disclaimer2 = i18n.translateKey("gui.main_menu.label.disclaimer.2");
        drawString(font, disclaimer2, width - font.getStringWidth(disclaimer2) - 2, height - 10, 0xFFFFFF);

        super.render(xm, ym, partialTick);

        if (mc.downloadResourcesThread.downloading) {
            // Brightness pulses between 0.6 and 1.0, which is 153 to 255 per channel. The top byte
            // of the colour is set to full alpha.
            double pulse = Math.sin(System.currentTimeMillis() / 1000D * 4D);
            pulse = (pulse * 0.2D) + 0.8D;
            int brightness = (int) Math.round(pulse * 255D);
            int color = 0xFF000000 + (brightness << 16) + (brightness << 8) + brightness;
            mc.font.drawCenteredString(i18n.translateKeyAndFormat("gui.main_menu.label.downloading_resources", mc.downloadResourcesThread.downloadProgress.get(), mc.downloadResourcesThread.toDownload), width / 2, 16, color);
        }
    }

    private void drawLogo(float partialTick) {
        if (logoBlocks == null) {
            // The grid is indexed [column][row], sized from the width of the first row and the
            // number of rows, to match the logoBlocks[column][row] lookup in the draw loop. It is
            // rebuilt only after it has been set to null, which replays the falling animation.
            logoBlocks = new LogoBlock[logoBlockLayers[0].length()][logoBlockLayers.length];
            for (int x = 0; x < logoBlocks.length; x++) {
                for (int y = 0; y < logoBlocks[x].length; y++) {
                    logoBlocks[x][y] = new LogoBlock(x, y);
                }
            }
        }

        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        // guiScale is the integer ratio of window pixels to scaled width. The viewport covers
        // 120 scaled units. For example, 1920 pixels over 960 scaled gives guiScale 2 and a
        // viewport 240 pixels tall. Its origin is offset by the window height because GL
        // viewports start at the bottom, which places the strip at the top.
        int guiScale = mc.gameWindow.getWidthPixels() / mc.resolution.getScaledWidthScreenCoords();
        int viewportHeight = 4 * 30 * guiScale;
        GLU.gluPerspective(70.0F, (float) mc.gameWindow.getWidthPixels() / viewportHeight, 0.05F, 100.0F);
        GL11.glViewport(0, mc.gameWindow.getHeightPixels() - viewportHeight, mc.gameWindow.getWidthPixels(), viewportHeight);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glCullFace(GL11.GL_BACK);
        GL11.glDepthMask(true);
        GL11.glEnable(GL11.GL_DEPTH_TEST);

        // There are three passes over the same grid. Pass 0 is the blended shadow layer, pass 1
        // draws the blocks unblended after clearing again, and pass 2 redraws them with a
        // different blend. Each pass pushes and pops its own matrix, so its transforms do not
        // carry into the next pass.
        for (int pass = 0; pass < 3; ++pass) {
            GL11.glPushMatrix();

            GL11.glTranslatef(0.4F, 0.6F, -12.0F);
            if (pass == 0) {
                GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
                GL11.glTranslatef(0.0F, -0.4F, 0.0F);
                GL11.glScalef(0.98F, 1.0F, 1.0F);
                GL11.glEnable(GL11.GL_BLEND);
                GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            }
            if (pass == 1) {
                GL11.glDisable(GL11.GL_BLEND);
                GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
            }
            if (pass == 2) {
                GL11.glEnable(GL11.GL_BLEND);
                GL11.glBlendFunc(GL11.GL_SRC_COLOR, GL11.GL_ONE);
            }
            // Flipping Y puts row 0 of the image at the top. The translate below then centres the
            // grid on the origin.
            GL11.glScalef(1.0F, -1.0F, 1.0F);
            GL11.glRotatef(15.0F, 1.0F, 0.0F, 0.0F);
            GL11.glScalef(0.89F, 1.0F, 0.4F);
            GL11.glTranslatef(-logoBlockLayers[0].length() * 0.5F, -logoBlockLayers.length * 0.5F, 0.0F);
            TextureRegistry.blockAtlas.bind();

            if (pass == 0) {
                // This bind comes after the atlas bind, so in pass 0 the black texture replaces
                // the atlas.
                mc.textureManager.loadTexture("/title/black.png").bind();
            }

            Tessellator t = Tessellator.instance;
            RenderBlocks renderBlocks = new RenderBlocks();
            for (int row = 0; row < logoBlockLayers.length; ++row) {
                for (int column = 0; column < logoBlockLayers[row].length(); ++column) {
                    char c = logoBlockLayers[row].charAt(column);
                    if (c == ' ') {
                        continue;
                    }
                    GL11.glPushMatrix();
                    LogoBlock block = logoBlocks[column][row];

                    float height = (float) (block.prevHeight + (block.height - block.prevHeight) * partialTick);
                    float scale = 1.0F;
                    float brightness = 1.0F;
                    if (pass == 0) {
                        // The shadow pass draws every block flat at depth zero and scales it by
                        // its height. At height 25 the scale is 2 and the brightness 0.5, so the
                        // shadow shrinks and darkens as the block lands.
                        scale = height * 0.04F + 1.0F;
                        brightness = 1.0F / scale;
                        height = 0.0F;
                    }

                    GL11.glTranslatef(column, row, height);
                    GL11.glScalef(scale, scale, scale);
                    renderBlocks.renderBlockAsItem(t, BlockModelDispatcher.getInstance().getDispatch(BLOCKS_TO_DRAW[indexToDraw]), BLOCKS_TO_DRAW[indexToDraw], brightness);
                    GL11.glPopMatrix();
                }
            }
            GL11.glPopMatrix();
        }

        // This restores both matrices, the full-window viewport and the capability disabled at the
        // start. Without it, everything drawn later in render would stay confined to the logo
        // strip.
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPopMatrix();
        GL11.glViewport(0, 0, mc.gameWindow.getWidthPixels(), mc.gameWindow.getHeightPixels());
        GL11.glEnable(GL11.GL_CULL_FACE);
    }

    static Random getRandom() {
        return rand;
    }

    /**
     * Runs once, from the static initialiser. Each pixel whose red channel exceeds 128 becomes a
     * block ('*'), and any other pixel becomes a gap. Rows follow the image from top to bottom. If
     * reading fails, logoBlockLayers stays null.
     */
    public static void loadLogo() {
        try {
            InputStream inputStream = MainMenuScreen.class.getResourceAsStream("/assets/minecraft/textures/gui/title/retrologo.png");
            BufferedImage image = ImageIO.read(inputStream);
            inputStream.close();
            logoBlockLayers = new String[image.getHeight()];
            for (int i = 0; i < image.getHeight(); i++) {
                StringBuilder builder = new StringBuilder();
                for (int j = 0; j < image.getWidth(); j++) {
                    int rgb = image.getRGB(j, i);
                    if (((rgb >> 16) & 0xff) > 128) {
                        builder.append('*');
                    } else {
                        builder.append(' ');
                    }
                }
                logoBlockLayers[i] = builder.toString();
            }
        } catch (Exception e) {
            LOGGER.error("Exception while loading retro logo!", e);
        }
    }

    static class LogoBlock {
        public double height;
        public double prevHeight;
        public double dropSpeed;

        public LogoBlock(int x, int y) {
            // Start height grows with both column and row, plus up to 32 random units. At x=0, y=0
            // a block starts between 10 and 42; at x=40, y=5 it starts between 55 and 87. Blocks
            // further right and lower therefore land later.
            this.height = this.prevHeight = 10 + y + rand.nextDouble() * 32.0D + x;
        }

        /**
         * Called once per tick. prevHeight is saved first so render can interpolate with
         * partialTick. Gravity of 0.6 applies only while above zero, and speed is damped by 0.9
         * each tick. From rest, the first tick moves the block down 0.6 and leaves the speed at
         * -0.54. On reaching zero the block is clamped and stopped, so it never bounces.
         */
        public void updateLogoEffects() {
            prevHeight = height;
            if (height > 0.0D) {
                dropSpeed -= 0.6D;
            }
            height += dropSpeed;
            dropSpeed *= 0.9D;
            if (height < 0.0D) {
                height = 0.0D;
                dropSpeed = 0.0D;
            }
        }
    }
}
