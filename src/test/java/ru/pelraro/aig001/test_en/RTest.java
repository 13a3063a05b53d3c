/*
 * Checks under Robolectric that every generated R entry for drawables and raw files resolves to
 * the matching file under src/main/res. The source helper first asserts that an id's registered
 * name equals its field's type and name, then reads the file's bytes, which each test compares
 * with what Resources returns.
 */
package ru.pelraro.aig001.test_en;

import static org.junit.Assert.*;

import android.content.res.Resources;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RTest {
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    // The file that the app packages under this field's type and name.
    private byte[] source(String type, Field field) throws Exception {
        // getResourceName yields "package:type/name"; keeping the part after the colon checks that
        // type and name match the field.
        assertEquals(type + "/" + field.getName(), resources.getResourceName(field.getInt(null)).split(":")[1]);
        File[] files = new File("src/main/res/" + type).listFiles((dir, name) -> name.startsWith(field.getName() + "."));
        // With no matching file, files[0] throws; with several, only the first listed is used.
        return Files.readAllBytes(files[0].toPath());
    }

    @Test
    public void everyDrawableLoadsItsImage() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            // PNG is big-endian, like ByteBuffer's default, and stores width at byte 16 and height
            // at byte 20.
            var png = java.nio.ByteBuffer.wrap(source("drawable", field));
            var drawable = resources.getDrawable(field.getInt(null), null);
            assertEquals(field.getName(), png.getInt(16), drawable.getIntrinsicWidth());
            assertEquals(field.getName(), png.getInt(20), drawable.getIntrinsicHeight());
        }
    }

    @Test
    public void everyRawResourceOpensItsFile() throws Exception {
        for (Field field : R.raw.class.getFields()) {
            try (var in = resources.openRawResource(field.getInt(null))) {
                assertArrayEquals(field.getName(), source("raw", field), in.readAllBytes());
            }
        }
    }

    @Test
    public void packageHoldsNoIdBeyondR() {
        // Ids just past these fields must name no resource.
        for (int id : new int[] {R.drawable.ouya_xiaomi_icon + 1, R.raw.corona_map_view + 1, 0x7f040000}) {
            assertThrows(Resources.NotFoundException.class, () -> resources.getResourceName(id));
        }
    }
}
