package uml.api.bigdata.pojo;

/**
 * 终端控制命令枚举; only CommandApi's signatures name it, so it declares no constants.
 */
public enum TerminalControlEnum {
}
