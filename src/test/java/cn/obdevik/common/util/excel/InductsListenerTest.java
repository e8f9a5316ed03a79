/*
 * Writes a 45-row sheet to a temporary file, reads it back through InductsListener, and records
 * each batch the listener hands to the service, checking batch sizes and row order.
 */
package cn.obdevik.common.util.excel;

import static org.junit.Assert.assertEquals;

import com.alibaba.excel.EasyExcel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InductsListenerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void rowsAreSavedInBatchesOfTwenty() throws Exception {
        File file = folder.newFile("rows.xlsx");
        List<List<Object>> rows = new ArrayList<>();
        for (int i = 0; i < 45; i++) {
            rows.add(Collections.<Object>singletonList("row" + i));
        }
        EasyExcel.write(file).head(Collections.singletonList(Collections.singletonList("name")))
                .sheet().doWrite(rows);

        // Copying each batch keeps the record independent of later changes to the list the
        // listener passes in.
        List<List<Map<Integer, String>>> batches = new ArrayList<>();
        InductsListenerService<Map<Integer, String>> service = entities -> batches.add(new ArrayList<>(entities));
        EasyExcel.read(file, new InductsListener<>(service)).sheet().doRead();

        // 45 rows in batches of twenty give 20, 20 and the remaining 5; the header row "name" is
        // not delivered, so row0 comes first.
        assertEquals(3, batches.size());
        assertEquals(20, batches.get(0).size());
        assertEquals(20, batches.get(1).size());
        assertEquals(5, batches.get(2).size());
        assertEquals("row0", batches.get(0).get(0).get(0));
        assertEquals("row20", batches.get(1).get(0).get(0));
        assertEquals("row44", batches.get(2).get(4).get(0));
    }
}
