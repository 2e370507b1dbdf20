/*
 * Reads the logged-in operator from Redis. The key is the user ID followed by
 * Constant.SYS_MARKING_PREFIX_UML. Reads go through readJedisDao and expiry updates through
 * writeJedisDao. Every method catches exceptions and logs them, then returns null or false, so
 * callers cannot tell a Redis failure apart from a user who is not logged in.
 */
package com.belnemex.common.util;

import com.google.gson.reflect.TypeToken;
import com.belnemex.domain.User;
import com.belnemex.redis.core.RedisDaoSupport;
import com.belnemex.redis.util.RedisJsonUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 操作人信息工具类
 */
@Component
public class OperatorInfoUtil {

	private static Log logger = LogFactory.getLog(OperatorInfoUtil.class);
	
	@Autowired
    protected RedisDaoSupport writeJedisDao;//write
	@Autowired
    protected RedisDaoSupport readJedisDao;//read
	/**
	 * 得到操作人实例
	 * @param userId
	 * @return
	 */
	public User getInstrance(String userId) {
		User user=null;
		try {
			if(userId != null){
				// For example, user ID "42" gives the key "42SUPPORT". The same key is built in
				// the login check and the expiry update.
				String value = readJedisDao.getCacheValue(userId+Constant.SYS_MARKING_PREFIX_UML);
				if(null != value && !"".equals(value)){
					// An empty or missing value leaves user null.
					user = RedisJsonUtil.jsonToObject(value, new TypeToken<User>() {});
				}
			}
		} catch (Exception e) {
			logger.error(e);
		}
		return user;
	}

	
	/**
	 * 判断当前用户是否登录redis
	 * @param userId
	 * @return
	 */
	public boolean getUserIsLoginRedis(String userId) {
		boolean state = false;
		try {
			if(userId != null){
				String value = readJedisDao.getCacheValue(userId+Constant.SYS_MARKING_PREFIX_UML);
				// Unlike getInstrance, this also treats the literal string "null" as not logged
				// in.
				if(null != value && !"".equals(value) && !"null".equals(value)){
					state = true;
				}
			}
		} catch (Exception e) {
			logger.error(e);
		}
		return state;
	}

	/**
	 * 修改用户登录时间
	 * @param userId
	 */
	public void updateUserLoginRedisTime(String userId) {
		try {
			if(userId != null){
				String key=userId+Constant.SYS_MARKING_PREFIX_UML;
				// Sets the expiry on the same key the reads use. A null userId does nothing.
				writeJedisDao.setExpireTime(key,7200);
			}
		} catch (Exception e) {
			logger.error(e);
		}
	}

	/**
	 * 得到操作人所属企业名称
	 * @param userId
	 * @return
	 */
	public String getOperatorOrgName(String userId) {
		// getInstrance returns null when the key is missing or empty, which gives null here.
		User user=getInstrance(userId);
		String orgName = user != null ? user.getOrgName() : null;
		return orgName;
	}

	/**
	 * 得到操作人所属企业ID
	 * @param userId
	 * @return
	 */
	public String getOperatorEntId(String userId) {
		User user=getInstrance(userId);
		String orgId = user != null ? user.getOrgId() : null;
		return orgId;
	}
	
}
