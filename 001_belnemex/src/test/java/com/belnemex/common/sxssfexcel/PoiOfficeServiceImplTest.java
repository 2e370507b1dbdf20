package com.belnemex.common.sxssfexcel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PoiOfficeServiceImplTest {

    @Test
    public void failedExportIsReportedAsFailed() {
        assertEquals("fail", new PoiOfficeServiceImpl().exportFileExcel("noSuchExport", "[]", "sheet", null).getFlag());
    }
}
