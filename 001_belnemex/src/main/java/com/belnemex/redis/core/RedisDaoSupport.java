package com.belnemex.redis.core;

import java.util.Set;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * Redis访问：每个实例一个连接池；library 参数为 Redis 库号
 */
public class RedisDaoSupport {

	private final JedisPool pool;

	public RedisDaoSupport(String host, int port) {
		this.pool = new JedisPool(host, port);
	}

	private Jedis open(int library) {
		Jedis jedis = pool.getResource();
		jedis.select(library);
		return jedis;
	}

	/** 库中是否存在键 */
	public boolean containsKeyByLibrary(int library, String key) {
		try (Jedis jedis = open(library)) {
			return jedis.exists(key);
		}
	}

	/** 哈希键的全部字段名 */
	public Set<String> getCacheKeys(int library, String key) {
		try (Jedis jedis = open(library)) {
			return jedis.hkeys(key);
		}
	}

	/** 写哈希字段：key 的 field 设为 value */
	public void setMapByLibrary(int library, String field, String key, String value) {
		try (Jedis jedis = open(library)) {
			jedis.hset(key, field, value);
		}
	}

	/** 删除哈希字段 */
	public void destroyValueByKeyByLibrary(int library, String key, String field) {
		try (Jedis jedis = open(library)) {
			jedis.hdel(key, field);
		}
	}

	/** 删除键 */
	public void destroyCacheByLibrary(int library, String key) {
		try (Jedis jedis = open(library)) {
			jedis.del(key);
		}
	}

	/** 哈希键中是否存在字段 */
	public boolean containsMapByLibrary(int library, String key, String field) {
		try (Jedis jedis = open(library)) {
			return jedis.hexists(key, field);
		}
	}

	/** 读字符串值(0号库) */
	public String getCacheValue(String key) {
		try (Jedis jedis = open(0)) {
			return jedis.get(key);
		}
	}

	/** 写字符串值(0号库) */
	public void setCacheValue(String key, String value) {
		try (Jedis jedis = open(0)) {
			jedis.set(key, value);
		}
	}

	/** 设置过期时间(秒，0号库) */
	public void setExpireTime(String key, int seconds) {
		try (Jedis jedis = open(0)) {
			jedis.expire(key, seconds);
		}
	}
}
