package com.quavario.hongniang.model;

import java.util.HashMap;

public class AlipayResult {
    HashMap<String, String> resultMap;

    /**
     * Splits the SDK's "resultStatus={9000};memo={};result={x=y}" into {resultStatus:9000, memo:, result:x=y}.
     */
    public AlipayResult(String rawResult) {
        String[] resultParams = rawResult.split(";");
        if (resultMap == null) {
            resultMap = new HashMap<>(resultParams.length);
        }
        for (int i = 0; i < resultParams.length; i++) {
            // keep empty values and values that contain '='
            String[] param = resultParams[i].split("=", 2);
            if (param.length == 2) resultMap.put(param[0], param[1].replaceAll("^\\{|\\}$", ""));
        }
    }

    public HashMap getResultMap() {
        return resultMap;
    }
}
