package cn.obdevik.common.util.excel;

import java.util.List;

/**
 * Receives batches of up to 20 rows, and possibly an empty list last.
 */
public interface InductsListenerService<E> {
    /**
     * 批量存入数据库
     *
     * @param entities list
     * @return success
     */
    boolean saveBatch(List<E> entities);
}
