/*
 * Keeps key-value pairs in a HashMap and expires the entries that were added with a lifetime,
 * giving each such key its own java.util.Timer held in timerMap. Every method that changes the two
 * maps, and every timer task, locks the instance first, so the maps change together. maxLength
 * caps only the timed entries, which are counted through timerMap. Plain put adds entries with no
 * cap and no expiry.
 */
package cn.obdevik.common.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description 在一段时间内保存对象的Map
 */
public class AgingMap<K,V> implements Serializable {

    private static final long serialVersionUID = 2756845907061754852L;


    private int maxLength = 10;

    /**
     * K存键，V存对象
     */
    private transient HashMap<K, V> map = null;

    /**
     * K存键，V存秒表数据timer（防止将timer序列化）
     */
    private transient HashMap<K, Timer> timerMap = null;

    public AgingMap() {
        // 初始化
        map = new HashMap<K, V>();
        timerMap = new HashMap<K, Timer>();
    }

    public AgingMap(Integer maxLength) {
        // 初始化最大长度
        this.maxLength = maxLength;
        // 初始化
        map = new HashMap<K, V>();
        timerMap = new HashMap<K, Timer>();
    }

    /**
     * Both maps are transient, so a deserialized copy starts empty with only maxLength restored.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // 反序列化后重新初始化
        map = new HashMap<K, V>();
        timerMap = new HashMap<K, Timer>();
    }

    public synchronized V put(K key, V value) {
       return map.put(key, value);
    }

    /**
     * Returns null and stores nothing once maxLength timers exist, even for a key that already has
     * one; e.g. with maxLength 2 and two pending keys, a third call fails until one of them
     * expires.
     */
    public synchronized V put(K key, V value, long ms) {
        if (hasRoom()) {
            put(key, value);
            aging(key, ms);
            return value;
        }
        return null;
    }

    /**
     * Each call starts its own Timer thread, which cancels itself after removing the key, and
     * cancels the key's earlier timer.
     */
    public synchronized void aging(final K key, long ms) {
        Timer timer = new Timer();
        Timer old = timerMap.put(key, timer);
        if (old != null) {
            old.cancel();
        }
        // 指定时间一到，关闭在map中key所对应的值
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // A replaced timer may have fired and be waiting for this lock, so only the key's
                // current timer removes the entry.
                synchronized (AgingMap.this) {
                    // 已被取消或替换的定时器不再移除
                    if (timerMap.get(key) != timer) {
                        return;
                    }
                    // 手动remove
                    map.remove(key);
                    // 定时器取消
                    timer.cancel();
                    // 去除多余任务
                    timer.purge();
                    timerMap.remove(key);
                }
            }
        }, ms);
    }

    /**
     * Cancels the key's pending timer so it cannot fire later, then returns the removed value or
     * null.
     */
    public synchronized V remove(K key) {
        // 删除map与timerMap，代表表示手动删除，于aging有别
        if (timerMap.containsKey(key)) {
            timerMap.get(key).cancel();
            timerMap.get(key).purge();
            timerMap.remove(key);
        }
        return map.remove(key);
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized boolean exist(K key, V v) {
        return map.containsKey(key) && map.get(key).equals(v);
    }

    private boolean hasRoom() {
        return timerMap.size() < maxLength;
    }

    public Map<K,V> getMap(){
        return map;
    }

    public synchronized boolean containsKey(K key){
        return map.containsKey(key);
    }

    public void removeKey(K key){
        this.remove(key);
    }
}
