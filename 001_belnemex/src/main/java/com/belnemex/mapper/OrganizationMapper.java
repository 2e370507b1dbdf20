/*
 * Declares the organization data calls: paging with a matching count, insert and two update
 * variants, delete, several list lookups, tree reads returning OrgTree, and an export list.
 */
package com.belnemex.mapper;

import com.belnemex.common.obj.ParamModel;
import com.belnemex.domain.OrgTree;
import com.belnemex.domain.Organization;

import java.util.List;

public interface OrganizationMapper {

    /**
     * queryListForPage and queryCount take the same ParamModel, so one filter yields both a page
     * of rows and the total for the pager.
     */
    List<Organization> queryListForPage(ParamModel paramModel);

    int queryCount(ParamModel paramModel);

    int insertOrganization(Organization organization);

    int updateOrganization(Organization organization);

    int updateOrganizationById(Organization organization);

    int deleteOrganization(Organization organization);

    List<Organization> queryList(Organization organization);

    Organization queryOrganization(String id);

    List<Organization> queryAll(Organization organization);

    int countOrgIsExis(Organization organization);

    int countVehicleByOrg(String id);

    List<OrgTree> queryListByTree(ParamModel paramModel);

    List<OrgTree> queryListByParentId(String parentId);

    List<Organization> queryListForExport(ParamModel paramModel);

    /**
     * 根据parentId查询orgId
     */
    List<Organization> queryOrganizationRootByParentId(Organization organization);

    /**
     * 根据parentId查询组织机构
     */
    List<Organization> queryOrganizationList(Organization organization);

}
