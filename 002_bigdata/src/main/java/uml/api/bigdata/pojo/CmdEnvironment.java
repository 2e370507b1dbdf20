/*
 * An enum with one constant, so a value of this type is either 新能源国标 or null.
 */
package uml.api.bigdata.pojo;

/**
 * 指令下发环境
 */
public enum CmdEnvironment {
    新能源国标
}
