/*
 * Writes one operation-log row after any method marked with ArchivesLog returns normally. It reads
 * the request bound to the current thread, takes the user ID from the COOKIE_USERID cookie, looks
 * up the user through OperatorInfoUtil, and passes a filled LogInfo to LogInfoService. With no
 * bound request, or on any other failure, the exception is caught and logged, so the advised
 * method's caller never sees it.
 */
package com.belnemex.aop;

import com.belnemex.common.util.Constant;
import com.belnemex.common.util.OperatorInfoUtil;
import com.belnemex.common.util.UUIDGenerator;
import com.belnemex.domain.LogInfo;
import com.belnemex.domain.User;
import com.belnemex.service.LogInfoService;

import java.util.Date;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 操作日志：@ArchivesLog 标注的接口返回后写一条日志
 */
@Aspect
public class ArchivesLogAspect {

	private static Log logger = LogFactory.getLog(ArchivesLogAspect.class);

	@Autowired
	private LogInfoService logInfoService;

	@Autowired
	private OperatorInfoUtil operatorInfoUtil;

	/**
	 * The pointcut binds the annotation instance to the parameter, so the type and module come
	 * from the annotated method. A method that throws skips this advice.
	 */
	@AfterReturning("@annotation(archivesLog)")
	public void writeLog(ArchivesLog archivesLog) {
		try {
			HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
			// Stays null when there are no cookies or none matches. If several cookies share the
			// name, the last one wins.
			String userId = null;
			if (request.getCookies() != null) {
				for (Cookie cookie : request.getCookies()) {
					if (Constant.COOKIE_USERID.equals(cookie.getName())) {
						userId = cookie.getValue();
					}
				}
			}
			User user = operatorInfoUtil.getInstrance(userId);
			LogInfo logInfo = new LogInfo();
			logInfo.setId(UUIDGenerator.getUUID());
			logInfo.setUserId(userId);
			logInfo.setUserName(user != null ? user.getUserName() : null);
			logInfo.setOperationType(archivesLog.operationType());
			logInfo.setOperationModule(archivesLog.operationModule());
			logInfo.setCreateTime(new Date());
			logInfo.setIp(request.getRemoteAddr());
			logInfoService.insertLogInfo(logInfo);
		} catch (Exception e) {
			logger.error("写操作日志 ArchivesLogAspect.writeLog" + e.getMessage());
		}
	}
}
