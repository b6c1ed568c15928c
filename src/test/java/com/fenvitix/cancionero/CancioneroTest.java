/*
 * Robolectric tests that start the app through its launcher intent and check the title and two
 * main views. They check that every generated R constant names a packaged resource of the matching
 * type and entry name. They also check that each layout inflates with its expected views and that
 * each drawable loads.
 */
package com.fenvitix.cancionero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CancioneroTest {
    @Test
    public void launcherStartsMainActivityShowingItsLayout() throws Exception {
        Activity main = StartApp.launch();
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("Cancionero", main.getTitle().toString());
        assertNotNull(main.findViewById(R.id.adsdkContent1));
        assertNotNull(main.findViewById(R.id.listView1));
    }

    @Test
    public void everyConstantOfRNamesAPackagedResourceOfItsType() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Each nested class of R, such as layout, id or drawable, must have a simple name equal to
        // the resource type name of every constant it holds.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // The constants are static int fields, so getInt(null) reads them without any
                // instance.
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
                assertEquals(field.getName(), resources.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void everyLayoutInflatesWithItsViewsAndEveryDrawableLoads() throws Exception {
        // Keys are layout ids and values are the view ids that must exist once that layout is
        // inflated; Map.of throws at creation if two keys repeat.
        Map<Integer, int[]> views = Map.of(
                R.layout.activity_main, new int[] {R.id.adsdkContent1, R.id.listView1},
                R.layout.informacion, new int[] {R.id.textView1, R.id.buttonYES},
                R.layout.listview_header_row_3, new int[] {R.id.ayuda},
                R.layout.listview_header_row_4, new int[] {R.id.ayuda},
                R.layout.listview_header_row_5, new int[] {R.id.ayuda},
                R.layout.listview_item_row, new int[] {R.id.layoutItem, R.id.imgIcon, R.id.txtTitle},
                R.layout.miportada, new int[] {R.id.titulo, R.id.button1, R.id.button12, R.id.button13,
                        R.id.imagenDevesa, R.id.buttonCompartir});
        // setup() takes the activity through create, start and resume, so it can serve as a live
        // context for inflating layouts and loading drawables.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Field layout : R.layout.class.getFields()) {
            View root = LayoutInflater.from(main).inflate(layout.getInt(null), null);
            // Every field of R.layout needs a key in views, because get returns null for a missing
            // key and the loop cannot run over it.
            for (int id : views.get(layout.getInt(null))) {
                assertNotNull(layout.getName(), root.findViewById(id));
            }
        }
        for (Field drawable : R.drawable.class.getFields()) {
            // The drawable's field name is the assertion message, so a failure shows which
            // drawable did not load.
            assertNotNull(drawable.getName(), main.getDrawable(drawable.getInt(null)));
        }
    }
}
