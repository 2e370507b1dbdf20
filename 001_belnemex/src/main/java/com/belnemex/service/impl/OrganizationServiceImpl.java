/*
 * Lists organizations by handing the sample Organization record to OrganizationMapper.queryAll and
 * returning its list as is, inside a Spring transaction.
 */
package com.belnemex.service.impl;

import com.belnemex.domain.Organization;
import com.belnemex.mapper.OrganizationMapper;
import com.belnemex.service.OrganizationService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class OrganizationServiceImpl implements OrganizationService {

    @Autowired
    private OrganizationMapper organizationMapper;

	@Override
	public List<Organization> queryAll(Organization record) {
		return organizationMapper.queryAll(record);
	}
}
