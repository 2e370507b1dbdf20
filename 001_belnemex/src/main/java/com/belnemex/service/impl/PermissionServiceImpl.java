/*
 * Turns a role's permission rows from PermissionMapper into a nested PermissionTree list for
 * display or editing. The rows are sorted first. Each row whose parentId is -1 then becomes a
 * root, and findSubPermission recursively collects its descendants by scanning the whole sorted
 * list for matching parent ids, so every level keeps the sorted order. The login lookup returns
 * the mapper rows without building a tree.
 */
package com.belnemex.service.impl;

import com.belnemex.common.obj.PermissionTree;
import com.belnemex.domain.Permission;
import com.belnemex.mapper.PermissionMapper;
import com.belnemex.service.PermissionService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class PermissionServiceImpl implements PermissionService {

    @Autowired
    private PermissionMapper permissionMapper;

    @Override
    public List<PermissionTree> queryPermissionTree(String sysRoleId) {
        List<PermissionTree> treeList = new ArrayList<PermissionTree>();
        List<Permission> permissionList = permissionMapper.queryPermissionTreeList(sysRoleId);
        // Sorting happens before tree building because children are gathered in list order.
        sortPermissionList(permissionList);
        if (null != permissionList) {
            for (Permission permission : permissionList) {
                if ("-1".equals(permission.getParentId())) {
                    PermissionTree tree = new PermissionTree();
                    tree.setText(permission.getName());
                    tree.setIsexpand("true");
                    tree.setIschecked(permission.getIsChecked());
                    tree.setNodeId(permission.getId());
                    tree.setParentId("-1");
                    tree.setChildrenList(findSubPermission(permissionList, permission.getId()));
                    // The has-children marker is set only when at least one child was found;
                    // otherwise it is left unset.
                    if (tree.getChildrenList().size() != 0) {
                        tree.setIsChildrenList("true");
                    }
                    treeList.add(tree);
                }
            }
        }
        return treeList;
    }

    @Override
    public List<PermissionTree> queryPermissionTreeByEdit(String sysRoleId) {
        List<PermissionTree> treeList = new ArrayList<PermissionTree>();
        // Only the mapper query differs from queryPermissionTree; the tree is built the same way.
        List<Permission> permissionList = permissionMapper.queryPermissionTreeListByEdit(sysRoleId);
        sortPermissionList(permissionList);
        if (null != permissionList) {
            for (Permission permission : permissionList) {
                if ("-1".equals(permission.getParentId())) {
                    PermissionTree tree = new PermissionTree();
                    tree.setText(permission.getName());
                    tree.setIsexpand("true");
                    tree.setIschecked(permission.getIsChecked());
                    tree.setNodeId(permission.getId());
                    tree.setParentId("-1");
                    tree.setChildrenList(findSubPermission(permissionList, permission.getId()));
                    if (tree.getChildrenList().size() != 0) {
                        tree.setIsChildrenList("true");
                    }
                    treeList.add(tree);
                }
            }
        }
        return treeList;
    }

    @Override
	public List<Permission> queryPermissionByLogin(String sysRoleId) {
		// Uses the same query as queryPermissionTree but returns the flat list, which this class
		// does not sort.
		return permissionMapper.queryPermissionTreeList(sysRoleId);
	}

    /**
     * Each call walks the full list, so every node costs a full scan; a row that cannot be reached
     * from a root through parent ids is left out of the tree.
     */
    private List<PermissionTree> findSubPermission(List<Permission> permissionList, String id) {
        List<PermissionTree> subTreeList = new ArrayList<PermissionTree>();
        for (Permission permission : permissionList) {
            if (id.equals(permission.getParentId())) {
                PermissionTree tree = new PermissionTree();
                tree.setText(permission.getName());
                tree.setIsexpand("true");
                tree.setIschecked(permission.getIsChecked());
                tree.setNodeId(permission.getId());
                // Child nodes copy the parentId from their row, whereas roots get the literal -1.
                tree.setParentId(permission.getParentId());
                tree.setChildrenList(findSubPermission(permissionList, permission.getId()));
                if (tree.getChildrenList().size() != 0) {
                    tree.setIsChildrenList("true");
                }
                subTreeList.add(tree);
            }
        }
        return subTreeList;
    }
    private void sortPermissionList(List<Permission> permissionList) {
        Comparator<Permission> comparator = new Comparator<Permission>(){
                public int compare(Permission p1, Permission p2){
                    // A higher sortNum comes first because the operands are swapped, and equal
                    // sortNum values fall back to ascending id. For example, sortNum 3 precedes 1,
                    // and with equal sortNum id a precedes b.
                    if(!Objects.equals(p2.getSortNum(), p1.getSortNum())) {
                        return p2.getSortNum().compareTo(p1.getSortNum());
                    }
                    return p1.getId().compareTo(p2.getId());
                }
       };
       //排序
       Collections.sort(permissionList, comparator);
    }

}
