/*
 * Builds organization trees from OrganizationMapper rows. The asynchronous methods load one level
 * at a time, either a node with its direct children or just the children, sorted with
 * StringComparator. The synchronized search runs a filtered query to find matches and an
 * unfiltered one for all organizations. It keeps each match plus its chain of ancestors, links
 * those nodes to their parents and sorts every level recursively. The private helpers work on the
 * id-keyed maps built during that search.
 */
package com.belnemex.service.impl;

import com.belnemex.common.obj.ParamModel;
import com.belnemex.common.util.StringComparator;
import com.belnemex.domain.OrgTree;
import com.belnemex.domain.Organization;
import com.belnemex.mapper.OrganizationMapper;
import com.belnemex.service.OrganizationTreeService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class OrganizationTreeServiceImpl implements OrganizationTreeService {

    @Autowired
    private OrganizationMapper organizationMapper;

    @Override
    public OrgTree initAsynchronousTree(String orgId) {
        OrgTree orgTree = null;
        Organization org = organizationMapper.queryOrganization(orgId);
        List<OrgTree> childrenList = organizationMapper.queryListByParentId(orgId);
        Collections.sort(childrenList,new StringComparator());
        orgTree = getOrgTreeNode(org, childrenList);
        return orgTree;
    }

    @Override
    public List<OrgTree> queryAsynchronousTree(String orgId) {
        //根据企业id查询该企业下的直接子组织
        List<OrgTree> childrenList = organizationMapper.queryListByParentId(orgId);
        Collections.sort(childrenList,new StringComparator());
        return childrenList;
    }

    /**
     * 企业属性转换成树节点
     *
     * @param org
     * @param list
     * @return
     */
    private OrgTree getOrgTreeNode(Organization org, List<OrgTree> list) {
        OrgTree orgTree = new OrgTree();
        orgTree.setId(org.getId());
        orgTree.setName(org.getName());
        // The node is always marked as a parent and opened, with the sorted direct children
        // attached.
        orgTree.setIsParent(true);
        orgTree.setOpen(true);
        orgTree.setOrgLevel(org.getOrgLevel());
        orgTree.setChildren(list);
        return orgTree;
    }

	@Override
	public OrgTree querySynchronizedOrgTree(ParamModel paramModel) {
        OrgTree orgTree = new OrgTree();
        Map<String, OrgTree> mapData = null;
		try {
            //查询组织树源数据
            List<OrgTree> orgLikeList = organizationMapper.queryListByTree(paramModel);

            //去除查询因素
            if(null != paramModel.getLikeMap()){
            	// Removing the name filter from the caller's ParamModel turns the second query
            	// into a full listing under the remaining conditions, so the filtered query must
            	// run before this.
            	paramModel.getLikeMap().remove("name");
            }

            //查询组织树全组织数据
            List<OrgTree> orgAllList = organizationMapper.queryListByTree(paramModel);
            Map<String, OrgTree> mapTree = getOrgByMap(orgAllList);
            // With no matches mapData stays null, so getTree returns an empty OrgTree.
            if(orgLikeList.size() > 0){
            	mapData = new HashMap<String,OrgTree>();
                //遍历每一个精确查询组织, 定位树节点
                for (OrgTree tree : orgLikeList) {
                    //压入该节点及其所有父级节点
                    setContrastNode(tree.getId(), mapTree, mapData);
                }
            }

            // 将树形关系取出封装为一个对象
            orgTree = getTree(mapData);

            // 排序
            recursionSort(orgTree.getChildren());
		} catch (Exception e) {
			// On any failure the stack trace is printed and the node built so far, possibly empty,
			// is returned.
			e.printStackTrace();
		}
		
		return orgTree;
	}
	
	/**
     * 将组织列表转换为以id为键的Map
     *
     * @param orgAllList
     * @return
     */
	private Map<String,OrgTree> getOrgByMap(List<OrgTree> orgAllList) {
		Map<String, OrgTree> treeMap = new HashMap<String,OrgTree>();
		if(orgAllList.size() > 0){
			for(OrgTree orgTree : orgAllList){
				// A duplicate id keeps the last node listed.
				treeMap.put(orgTree.getId(), orgTree);
			}
		}
		
		return treeMap;
	}
	
	/**
     * 递归获取该节点及所有父级节点,压入对比器
     *
     * @param id
     * @param mapOrg
     * @param mapContrast
     */
    private void setContrastNode(String id, Map<String, OrgTree> mapOrg, Map<String, OrgTree> mapContrast) {
        // An id missing from the full map ends the climb; otherwise the node is stored and its
        // parent is followed. For example, a match C under B under A, where A's parent is absent,
        // leaves C, B and A in the map. A node shared by several matches is simply overwritten.
        OrgTree tree = mapOrg.get(id);
        if(null != tree){
            mapContrast.put(tree.getId(), tree);
        }else{
        	return;
        }

        OrgTree orgTreeTmp = mapOrg.get(tree.getParentId());
        if (null != orgTreeTmp) {
            // 父级企业
            setContrastNode(orgTreeTmp.getId(), mapOrg, mapContrast);
        }
    }
    
	/**
     * 根据Map将树进行整理,并找出父节点, 封装为一个对象 *
     */
    private OrgTree getTree(Map<String, OrgTree> map) {
        //存放树形关系的对象
        OrgTree treeObj = new OrgTree();
        
        if(null == map){
        	return treeObj;
        }
        
        // Each node is appended to its parent's children list; a node whose parent is not in the
        // map is taken as the root, and each such node replaces the previous one.
        for (Map.Entry<String, OrgTree> entry : map.entrySet()) {
            OrgTree orgTree = entry.getValue();
            //查找上级节点
            OrgTree parentStructureOrgTree = map.get(orgTree.getParentId());
            if (null != parentStructureOrgTree) {
                List<OrgTree> nodeList = parentStructureOrgTree.getChildren();
                if (null == nodeList) {
                    nodeList = new ArrayList<OrgTree>();
                    parentStructureOrgTree.setChildren(nodeList);
                }
                nodeList.add(orgTree);
            } else {
                treeObj = orgTree;
            }
        }
        return treeObj;
    }
    
    /**
     * 递归整理树形关系,进行整理排序 *
     */
    private void recursionSort(List<OrgTree> list) {
        if (null != list && 0 < list.size()) {
        	// Sorting runs top-down: a level is sorted before each child's own children are
        	// sorted.
        	Collections.sort(list, new StringComparator());
            for (int i = 0; i < list.size(); i++) {
                OrgTree orgTree = list.get(i);
                if (null != orgTree.getChildren() && 0 < orgTree.getChildren().size()) {
                    recursionSort(orgTree.getChildren());
                }
            }
        }
    }
}
