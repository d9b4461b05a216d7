// Stand-in for the game's translations: the keys and texts of lang/en_US.lang.
package net.minecraft.core.lang;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class I18n {

    private static final I18n INSTANCE = new I18n();
    private final Properties translations = new Properties();

    private I18n() {
        try (Reader reader = new InputStreamReader(I18n.class.getResourceAsStream("/lang/en_US.lang"), StandardCharsets.UTF_8)) {
            translations.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static I18n getInstance() {
        return INSTANCE;
    }

    public String translateKey(String key) {
        return translations.getProperty(key, key);
    }

    public String translateKeyAndFormat(String key, Object... args) {
        return String.format(translateKey(key), args);
    }
}
