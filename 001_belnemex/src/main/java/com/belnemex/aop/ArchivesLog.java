package com.belnemex.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 操作日志注解：标注的接口返回后写一条操作日志
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ArchivesLog {

	/** 操作类型 */
	String operationType() default "";

	/** 操作模块 */
	String operationModule() default "";
}
