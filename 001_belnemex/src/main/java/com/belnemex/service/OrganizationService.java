/*
 * Declares a query that lists Organization records matching a sample record.
 */
package com.belnemex.service;

import com.belnemex.domain.Organization;

import java.util.List;

public interface OrganizationService {

    List<Organization> queryAll(Organization record);

}
