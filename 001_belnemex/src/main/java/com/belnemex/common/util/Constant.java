package com.belnemex.common.util;

/**
 * 静态字符串
 */
public class Constant {
	//提示参数为空
	public static final String MESSAGE_NOPARAM = "参数为空!";
	//提示调用接口成功
	public static final String MESSAGE_SUCCESS = "success";
	//提示调用接口失败
	public static final String MESSAGE_FAILURE = "fail";
	//提示调用接口添加成功
	public static final String MES_SUCCESS_ADD = "添加成功!";
	//提示调用接口添加失败
	public static final String MES_FAIL_ADD = "添加失败!";
	//提示调用接口修改成功
	public static final String MES_SUCCESS_MODIFY = "修改成功!";
	//提示调用接口修改失败
	public static final String MES_FAIL_MODIFY = "修改失败!";
	//提示调用接口操作成功
	public static final String MES_SUCCESS_OPERATE = "操作成功!";
	//提示调用接口操作失败
	public static final String MES_FAIL_OPERATE = "操作失败!";
	//提示调用接口删除成功
	public static final String MES_SUCCESS_REMOVE = "删除成功!";
	//提示调用接口删除失败
	public static final String MES_FAIL_REMOVE = "删除失败!";
	//提示调用接口启用成功
	public static final String MES_SUCCESS_START = "启用成功!";
	//提示调用接口吊销成功
	public static final String MES_SUCCESS_REVOKE = "吊销成功!";
	//提示调用接口启用失败
	public static final String MES_FAIL_START = "启用失败!";
	//提示调用接口吊销失败
	public static final String MES_FAIL_REVOKE = "吊销失败!";
	//提示调用接口重置成功
	public static final String MES_SUCCESS_RESET = "重置成功!";
	//提示调用接口重置失败
	public static final String MES_FAIL_RESET = "重置失败!";
	//提示旧密码错误
	public static final String MES_FAIL_PASSWORD = "旧密码错误!";
	//提示调用接口渠道编号已存在
	public static final String MES_EXIT_CHANNEL = "渠道编号已存在";
	//提示调用接口企业渠道已存在
	public static final String MES_CHANNEL_ORG = "该企业已创建渠道";
	//提示调用接口升级包已存在
	public static final String MES_EXIT_VERSION = "升级包已存在";

	//提示调用接口角色名称已存在
	public static final String MES_EXITROLE = "角色名已存在";

	//提示用户名已存在
	public static final String MES_EXITUSER = "用户名已存在";

	//提示平台已存在
	public static final String MES_EXITPLATFORM = "平台已存在";
	//提示角色名已被用户绑定
	public static final String MES_BIND = "角色已被用户绑定";
	//账号不存在
	public static final String EXIST = "账号不存在";
	//账号存在多个
	public static final String EXISTS = "账号存在多个";
	//密码错误
	public static final String PASSWORD = "密码错误";
	//账号过期
	public static final String EXPIRED = "账号已过期";
	//注销登录
	public static final String LOGOUT = "账号已注销";
	//账号无权限
	public static final String NO_AUTH = "账号无权限登录";
	//验证码错误
	public static final String SECURITY_CODE_ERROR = "验证码错误";
	//系统异常
	public static final String SYSTEM_EXCEPTION = "系统异常";
	
	//系统异常
	public static final String SYSTEM_EXCEPTION_FAIL = "系统异常,操作失败!";

	//系统标示
	public static final String SYS_MARKING_PREFIX_UML="SUPPORT";

	//用户编号
	public static final String COOKIE_USERID="COOKIE_USERID";

	//机构编号
	public static final String COOKIE_ORGID="COOKIE_ORGID";
	
	/**
	 * 数字常量
	 */
	//负一
	public static final String ONE_MINUS="-1";
	//零
	public static final String N0="0";
	//一
	public static final String N1="1";
	//二
	public static final String N2="2";
	//三
	public static final String N3="3";
	//四
	public static final String N4="4";
	//五
	public static final String N5="5";
	//六
	public static final String N6="6";
	//七
	public static final String N7="7";
	//八
	public static final String N8="8";
	//九
	public static final String N9="9";
	//分隔符 ","
	public static final String SPLIT=",";
	//美元符号
	public static final String DOLLAR="$";
	//左括号
	public static final String LEFT_BRACKET="[";
	//右括号
	public static final String RIGHT_BRACKET="]";
	//下划线
	public static final String UNDERLINE="_";
	//减号
	public static final String MINUS="-";
	//小数点
	public static final String PERIOD=".";
	//逗号
	public static final String COMMA=",";
	//井号
	public static final String OCTOTHORPE="#";
	//冒号
	public static final String COLON=":";
	//并且
    public static final String AND="&";
	//相等/赋值符号
	public static final String EQUAL="=";
	//符号 竖线
	public static final String VERTICAL="|";
}
