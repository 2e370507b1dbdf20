/*
 * Manages roles and their links to permissions. Paging, insert, update, soft delete and lookups go
 * through RoleMapper; RolePermissionMapper holds one row per role-permission pair; UserRoleMapper
 * is checked before a delete. Insert and update both build the permission links from the role's
 * comma-separated permissionIds through addTrRoleFun, and the class-level transaction keeps the
 * role row and its links in one unit of work.
 */
package com.belnemex.service.impl;

import com.belnemex.common.obj.PageModel;
import com.belnemex.common.obj.ParamModel;
import com.belnemex.common.util.Constant;
import com.belnemex.common.util.UUIDGenerator;
import com.belnemex.domain.Role;
import com.belnemex.domain.RolePermission;
import com.belnemex.mapper.RoleMapper;
import com.belnemex.mapper.RolePermissionMapper;
import com.belnemex.mapper.UserRoleMapper;
import com.belnemex.service.RoleService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class RoleServiceImpl implements RoleService{

	@Autowired
	private RoleMapper roleMapper;
	
	@Autowired
	private RolePermissionMapper rolePermissionMapper;
	
	@Autowired
	private UserRoleMapper userRoleMapper;

	@Override
	public PageModel queryRoleListForPage(ParamModel paramModel) {
		PageModel result = new PageModel();
		int count = roleMapper.queryCount(paramModel);
		if (count > 0) {
			List<Role> list = roleMapper.queryListForPage(paramModel);
			result.setRecordsTotal(count);
			result.setRecordsFiltered(count);
			result.setData(list);
		}else {
			result.setData(0);
		}
		return result;
	}

	@Override
	public PageModel insertRole(Role role) {
		PageModel result = new PageModel();
		if(null != role){
			// The duplicate check passes the role name to queryRole; an existing match returns the
			// duplicate-role message before anything is written.
			Role ifExitRole = roleMapper.queryRole(role.getRoleName());
			if(null != ifExitRole){
				result.setResultMsg(Constant.MES_EXITROLE);
				return result;
			}
			role.setId(UUIDGenerator.getUUID());
			role.setCreateTime(new Date());
			// New roles always get roleType "2" and roleSource "2" and a fresh id, whatever the
			// caller sent.
			role.setRoleType("2");
			role.setRoleSource("2");
			roleMapper.insertRole(role);
			//添加角色权限关联信息
			String[] permissions = role.getPermissionIds().split(",");
			// An empty permissionIds string splits into one empty entry, so one link row with a
			// blank permission id is still inserted; the message depends on the batch insert
			// count.
			int count = addTrRoleFun(role, permissions);
			String msg = count > 0 ? Constant.MES_SUCCESS_ADD : Constant.MES_FAIL_ADD;
			result.setResultMsg(msg);
		}else {
			result.setResultMsg(Constant.MESSAGE_NOPARAM);
		}
		return result;
	}

	@Override
	public PageModel updateRole(Role role) {
		PageModel result = new PageModel();
		if(null != role && null != role.getId()){
			// A positive count from countRoleIsExis stops the update with the duplicate-role
			// message before any write.
			int exit = roleMapper.countRoleIsExis(role);
			if(exit > 0){
				result.setResultMsg(Constant.MES_EXITROLE);
				return result;
			}
			role.setUpdateTime(new Date());
			// Links are deleted after the role update and then reinserted from permissionIds, so
			// the new list replaces the old one instead of merging; without the delete, stale
			// links would remain beside the new ones.
			roleMapper.updatetRole(role);
			//删除角色权限关联信息
			rolePermissionMapper.deleteByRoleId(role.getId());
			//添加角色权限关联信息
			String[] permissions = role.getPermissionIds().split(",");
			int count = addTrRoleFun(role, permissions);
			String msg = count > 0 ? Constant.MES_SUCCESS_MODIFY : Constant.MES_FAIL_MODIFY;
			result.setResultMsg(msg);
		}else {
			result.setResultMsg(Constant.MESSAGE_NOPARAM);
		}
		return result;
	}

	@Override
	public PageModel deleteRole(Role role) {
		PageModel result = new PageModel();
		if(null != role.getId()){
			//判断是否与用户存在关联
			int bind = userRoleMapper.countUserRole(role.getId());
			// A role still assigned to any user is not deleted.
			if(bind > 0){
				result.setResultMsg(Constant.MES_BIND);
				return result;
			}
			//删除角色
			role.setUpdateTime(new Date());
			// Deletion is soft: enableFlag "0" is written through the same update call used for
			// edits.
			role.setEnableFlag("0");
			roleMapper.updatetRole(role);
			//删除角色权限关联信息
			int count = rolePermissionMapper.deleteByRoleId(role.getId());
			// The message follows the number of link rows removed, so a role with no permission
			// links reports the failure message even though its flag was updated.
			String msg = count > 0 ? Constant.MES_SUCCESS_REMOVE : Constant.MES_FAIL_REMOVE;
			result.setResultMsg(msg);
		}else {
			result.setResultMsg(Constant.MESSAGE_NOPARAM);
		}
		return result;
	}

	@Override
	public Role queryRole(String roleId) {
		return roleMapper.queryRole(roleId);
	}
	
	@Override
	public List<Role> queryRoleList(String idPath) {
		return roleMapper.queryRoleList(idPath);
	}
	
	/**
	 * 添加角色权限关联关系
	 */
	private int addTrRoleFun(Role role, String[] permissions) {
		// Each permission id becomes its own row with a fresh UUID and the role's id, so
		// role.getId() must already be set before this runs; the mapper's batch insert count is
		// returned.
		List<RolePermission> list = new ArrayList<>();
		for(String permission : permissions){
			RolePermission rp = new RolePermission();
			rp.setId(UUIDGenerator.getUUID());
			rp.setSysPermissionId(permission);
			rp.setSysRoleId(role.getId());
			rp.setCreateTime(new Date());
			list.add(rp);
		}
		return rolePermissionMapper.insertRolePermissionBatch(list);
	}
	
}
