import cn.obdevik.common.util.AgingMap;
import cn.obdevik.common.util.cryption.SM3Utils;
import cn.obdevik.common.util.excel.InductsListener;
import cn.obdevik.common.util.excel.InductsListenerService;
import com.alibaba.excel.EasyExcel;

import java.util.Map;

/**
 * Reads the first sheet of the .xlsx file given as the argument in batches, then keeps an SM3
 * digest in an AgingMap for a short time.
 */
public class Example {

    public static void main(String[] args) throws InterruptedException {
        InductsListenerService<Map<Integer, String>> service = entities -> {
            System.out.println("batch of " + entities.size() + ": " + entities);
            return true;
        };
        // Needs the workbook path as the first argument; running with no arguments throws before
        // anything is read.
        EasyExcel.read(args[0], new InductsListener<>(service)).sheet().doRead();

        AgingMap<String, String> digests = new AgingMap<>();
        // The 1 s sleep below outlasts this 500 ms lifetime, so the second read happens after the
        // entry should have expired.
        digests.put("abc", SM3Utils.hash("abc"), 500);
        System.out.println("kept: " + digests.get("abc"));
        Thread.sleep(1000);
        System.out.println("after 1 s: " + digests.get("abc"));
    }
}
