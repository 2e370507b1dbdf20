package com.belnemex.service.impl;

import com.belnemex.common.util.Cache;
import com.belnemex.domain.SysGeneralCode;
import com.belnemex.mapper.SysGeneralCodeMapper;
import com.belnemex.service.SysGeneralCodeService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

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
     * Fills the caches read when CAN data is shown: each CAN field's label and unit, and the text
     * of each alarm code.
     */
    @PostConstruct
    public void loadCache() {
        for (Map<String, String> canInfo : sysGeneralCodeMapper.queryCanInfo()) {
            Cache.canInfoMap.put(canInfo.get("fieldName"), canInfo.get("name"));
            Cache.canInfoUnitMap.put(canInfo.get("fieldName"), canInfo.get("unit"));
        }
        for (SysGeneralCode generalCode : sysGeneralCodeMapper.queryList()) {
            if ("alarmCode".equals(generalCode.getCode())) {
                Cache.alarmCodeMap.put(generalCode.getValue(), generalCode.getName());
            }
        }
    }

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
