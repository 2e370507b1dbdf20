/*
 * Declares one operation that stores a LogInfo record and returns an int.
 */
package com.belnemex.service;

import com.belnemex.domain.LogInfo;

public interface LogInfoService {

	int insertLogInfo(LogInfo logInfo);

}
