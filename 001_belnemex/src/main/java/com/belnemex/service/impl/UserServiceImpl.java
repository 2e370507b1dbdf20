/*
 * Manages user accounts: creation, edits, soft deletion, paged listing, enabling or revoking, and
 * password change or reset. Each method reports its outcome as a message constant in a PageModel.
 * Passwords are hashed with MD5 (two iterations) and a salt built from the user name plus the
 * plain password, so the same recipe must be repeated to check or replace a password. Role and
 * organization links live in separate mapper tables and are kept in step with user rows.
 */
package com.belnemex.service.impl;

import com.belnemex.common.obj.PageModel;
import com.belnemex.common.obj.ParamModel;
import com.belnemex.common.util.Constant;
import com.belnemex.common.util.UUIDGenerator;
import com.belnemex.domain.User;
import com.belnemex.domain.UserOrganization;
import com.belnemex.domain.UserRole;
import com.belnemex.mapper.UserMapper;
import com.belnemex.mapper.UserOrganizationMapper;
import com.belnemex.mapper.UserRoleMapper;
import com.belnemex.service.UserService;

import java.util.Date;
import java.util.List;

import org.apache.shiro.crypto.hash.Md5Hash;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The class-level transaction wraps every public method, so the user row and its role and
 * organization links are written as one unit.
 */
@Service
@Transactional
public class UserServiceImpl implements UserService {

	@Autowired
	private UserMapper userMapper;
	@Autowired
	private UserOrganizationMapper userOrganizationMapper;
	@Autowired
	private UserRoleMapper userRoleMapper;

	@Override
	public PageModel insertUser(User user) {
		PageModel result = new PageModel();
		Date currentTime = new Date();
		if(null != user){
			// A user already stored under the same userName ends the call with MES_EXITUSER before
			// any row is inserted.
			User ifExitUser = userMapper.queryUser(user.getUserName());
			if(null != ifExitUser){
				result.setResultMsg(Constant.MES_EXITUSER);return result;
			}
			user.setId(UUIDGenerator.getUUID());
			user.setCreateTime(currentTime);
			user.setUserType(0);
			//设置密码
			String salt = new Md5Hash(user.getUserName()+user.getPassword()).toBase64();
			user.setPassword(new Md5Hash(user.getPassword(), salt, 2).toString()); //加密方式为md5  两次散列
			userMapper.insertUser(user);
			// 处理用户角色和用户和机构的关系
			insertUserRole(user);
			// 插入用户和机构关系数据
			UserOrganization userOrg = new UserOrganization();
			userOrg.setId(UUIDGenerator.getUUID());
			userOrg.setSysUserId(user.getId());
			userOrg.setSysOrganizationId(user.getOrgId());
			userOrg.setCreateTime(currentTime);
			int count = userOrganizationMapper.insertUserOrg(userOrg);
			// The message depends only on the organization link insert; the role insert count is
			// ignored here.
			result.setResultMsg(count >0 ?Constant.MES_SUCCESS_ADD:Constant.MES_FAIL_ADD);
		}else{
			result.setResultMsg(Constant.MESSAGE_NOPARAM);
		}
		return result;
	}

	@Override
	public PageModel updateUser(User user) {
		PageModel result = new PageModel();
		Date currentTime = new Date();
		if(null != user && null != user.getId()){
			user.setUpdateTime(currentTime);
			userMapper.updateUser(user);
			//修改用户角色关系
			String userRoleId = user.getUserRoleId();
			// The old role link is deleted only when userRoleId is non-empty, but a new link is
			// inserted in either case.
			if(null != userRoleId && !"".equals(userRoleId)){
				userRoleMapper.deleteByUserRoleId(user.getUserRoleId());
			}
			// Success or failure here is judged by the role link insert, not by the user row
			// update.
			int count = insertUserRole(user);
			result.setResultMsg(count >0 ?Constant.MES_SUCCESS_MODIFY:Constant.MES_FAIL_MODIFY);
		}else{
			result.setResultMsg(Constant.MESSAGE_NOPARAM);
		}
		return result;
	}
	@Override
	public PageModel deleteUser(User user) {
		PageModel result = new PageModel();
		// Deletion is soft: enableFlag becomes "0" and the row stays, while its organization and
		// role links are removed outright.
		if(null != user.getId()){
			user.setUpdateTime(new Date());
			user.setEnableFlag("0");
			int count = userMapper.updateUser(user);
			String sysUserId = user.getId();
			//根据用户ID删除用户和机构关系
			userOrganizationMapper.deleteByUserId(sysUserId);
			//根据用户ID删除用户和角色关系
			userRoleMapper.deleteByUserId(sysUserId);
			result.setResultMsg(count >0 ?Constant.MES_SUCCESS_REMOVE:Constant.MES_FAIL_REMOVE);
		}else{
			result.setResultMsg(Constant.MESSAGE_NOPARAM);
		}
		return result;
	}
	@Override
	public PageModel queryUserListForPage(ParamModel paramModel) {
		PageModel result = new PageModel();
		// The list query runs only when the count is positive, and the same count fills both the
		// total and the filtered total.
		int count = userMapper.queryCount(paramModel);
		if(count > 0){
			List<User> list = userMapper.queryListForPage(paramModel);
			result.setRecordsTotal(count);
			result.setRecordsFiltered(count);
			result.setData(list);
		}else{
			// With no matches, data holds the number 0 instead of a list.
			result.setData(0);
		}
		return result;
	}
	
	@Override
	public User queryUser(String userId) {
		return userMapper.queryUser(userId);
	}

	@Override
	public PageModel startOrRevokeUser(User user) {
		PageModel result = new PageModel();
		Date currentTime = new Date();
		if(null != user && null != user.getId()){
			user.setUpdateTime(currentTime);
			int count = userMapper.updateUser(user);
			// A userStatus of "0" means revoke and "1" means start; any other value leaves the
			// result message unset.
			if("0".equals(user.getUserStatus())){ //吊销用户
				result.setResultMsg(count >0 ?Constant.MES_SUCCESS_REVOKE:Constant.MES_FAIL_REVOKE);
			}else if("1".equals(user.getUserStatus())){ //启用用户
				result.setResultMsg(count >0 ?Constant.MES_SUCCESS_START:Constant.MES_FAIL_START);
			}
		}else{
			result.setResultMsg(Constant.MESSAGE_NOPARAM);
		}
		return result;
	}

	@Override
	public PageModel updateUserPassword(User user) {
		PageModel result = new PageModel();
		Date currentTime = new Date();
		if(null != user && null != user.getId() && null != user.getPassword()){
			// The supplied old password goes through the same salt and hash recipe, so
			// queryCountByPass can compare it with the stored hash.
			String oldPassSalt = new Md5Hash(user.getUserName()+user.getPassword()).toBase64();
			user.setPassword(new Md5Hash(user.getPassword(), oldPassSalt, 2).toString()); //加密方式为md5  两次散列
			int exit = userMapper.queryCountByPass(user);
			if(exit > 0){
				//设置新密码
				String salt = new Md5Hash(user.getUserName()+user.getNewPassword()).toBase64();
				// The new hash goes into newPassword and is passed on through updateUser.
				user.setNewPassword(new Md5Hash(user.getNewPassword(), salt, 2).toString()); //加密方式为md5  两次散列
				user.setUpdateTime(currentTime);
				int count = userMapper.updateUser(user);
				result.setResultMsg(count >0 ?Constant.MES_SUCCESS_MODIFY:Constant.MES_FAIL_MODIFY);
			}else{
				result.setResultMsg(Constant.MES_FAIL_PASSWORD);
			}
		}else{
			result.setResultMsg(Constant.MESSAGE_NOPARAM);
		}
		return result;
	}

	@Override
	public PageModel resetPassword(User user) {
		PageModel result = new PageModel();
		Date currentTime = new Date();
		// Unlike updateUserPassword, a reset requires no check of the old password.
		if(null != user && null != user.getId() && null != user.getNewPassword()){
			//设置新密码
			String salt = new Md5Hash(user.getUserName()+user.getNewPassword()).toBase64();
			user.setNewPassword(new Md5Hash(user.getNewPassword(), salt, 2).toString()); //加密方式为md5  两次散列
			user.setUpdateTime(currentTime);
			int count = userMapper.updateUser(user);
			result.setResultMsg(count >0 ?Constant.MES_SUCCESS_RESET:Constant.MES_FAIL_RESET);
		}else{
			result.setResultMsg(Constant.MESSAGE_NOPARAM);
		}
		return result;
	}
	
	/**
	 * Builds one user-role link from the user's id and roleId, marked with roleSource "2", and
	 * returns the mapper's insert count, which callers read as success when above zero.
	 */
	private int insertUserRole(User user){
		int count = 0;
		UserRole userRole = new UserRole();
		userRole.setId(UUIDGenerator.getUUID());
		userRole.setSysUserId(user.getId());
		userRole.setSysRoleId(user.getRoleId());
		userRole.setCreateTime(new Date());
		userRole.setRoleSource("2");
		count = userRoleMapper.insertUserRole(userRole);
		return count;
	}
}
