package cn.obdevik.common.order;

/**
 * 应用监听器顺序
 */
public interface ApplicationListenerOrder {

    /**
     * Banner ORDER
     */
    int Banner_ORDER = 999;
}
