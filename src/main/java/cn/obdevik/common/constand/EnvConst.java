/*
 * Environment name constants, dev and prod, shared as plain strings.
 */
package cn.obdevik.common.constand;

public interface EnvConst {

    /**
     * 环境：dev
     */
    String dev = "dev";

    /**
     * 环境 prod
     */
    String prod = "prod";
}
