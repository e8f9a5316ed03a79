/*
 * Buffers rows that EasyExcel reports one at a time and passes them to the given service in
 * batches. invoke saves and clears the list at twenty rows, and doAfterAllAnalysed saves the
 * remainder.
 */
package cn.obdevik.common.util.excel;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InductsListener<E> extends AnalysisEventListener<E> {

    /**
     * 日志
     */
    private static final Logger log = LoggerFactory.getLogger(InductsListener.class);

    /**
     * 每隔20条存储数据库，然后清理list ，方便内存回收
     */
    private static final int BATCH_COUNT = 20;
    List<E> list = new ArrayList<>();

    /**
     * 用于批量保存数据的服务
     */
    private final InductsListenerService<E> service;

    public InductsListener(InductsListenerService<E> service) {
        this.service = service;
    }

    /**
     * 每解析到一条数据会被调用
     */
    @Override
    public void invoke(E data, AnalysisContext context) {
        log.info("解析到一条数据:{}", JSON.toJSONString(data));
        list.add(data);
        if (list.size() >= BATCH_COUNT) {
            saveData();
            // The same list is cleared after saving, so saveBatch must not keep a reference to it.
            list.clear();
        }
    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {
        // This also runs on an empty list, e.g. after exactly 40 rows.
        saveData();
    }

    private void saveData() {
        service.saveBatch(list);
    }
}
