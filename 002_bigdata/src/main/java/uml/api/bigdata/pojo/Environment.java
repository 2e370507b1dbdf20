/*
 * An enum with one constant, so a value of this type is either ENERGY or null.
 */
package uml.api.bigdata.pojo;

/**
 * 大数据查询环境
 */
public enum Environment {
    ENERGY
}
