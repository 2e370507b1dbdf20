package com.belnemex.service;

import com.belnemex.common.obj.PageModel;
import com.belnemex.common.obj.ParamModel;
import com.belnemex.domain.TerminalParam;

public interface TerminalParamService {

    /**
     * 远程参数设置分页查询车辆信息
     *
     * @param paramModel
     * @return
     */
    public PageModel queryVehicleListForPage(ParamModel paramModel);

    /**
     * 批量添加终端参数设置
     *
     * @param terminalParams
     * @return
     */
    public PageModel queryTerminalParam(TerminalParam terminalParams);

    /**
     * 批量设置终端参数
     *
     * @param terminalParams
     * @return
     */
    public PageModel setTerminalParam(TerminalParam terminalParams);

    /**
     * 分页查询终端参数设置信息
     *
     * @param paramModel
     * @return
     */
    public PageModel queryTerminalParamHistory(ParamModel paramModel);

}
