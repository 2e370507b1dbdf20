package com.belnemex.service.impl;

import com.belnemex.domain.SysGeneralCode;
import com.belnemex.mapper.SysGeneralCodeMapper;
import com.belnemex.service.SysGeneralCodeService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import sunyu.toolkit.core.JsonKit;

@Service
@Transactional
public class SysGeneralCodeServiceImpl implements SysGeneralCodeService {

    @Autowired
    private SysGeneralCodeMapper sysGeneralCodeMapper;

    /**
     * The general codes as JSON, grouped by code type: {"type": [code, ...], ...}.
     */
    @Override
    public String querySysGeneralCodeByCode() throws Exception {
        Map<String, List<SysGeneralCode>> codeMap = new LinkedHashMap<String, List<SysGeneralCode>>();
        for (SysGeneralCode generalCode : sysGeneralCodeMapper.queryList()) {
            codeMap.computeIfAbsent(generalCode.getCode(), k -> new ArrayList<SysGeneralCode>()).add(generalCode);
        }
        return JsonKit.toJson(codeMap);
    }
}
