/*
 * Callback that receives the BaseConfig.more_apps entry the user chose.
 */
package com.ralrefen.openlauncher.adapter;

import com.alnolor.base.dao.BaseConfig;

public interface SettingsMoreAppsListener {
    void onClick(BaseConfig.more_apps moreApp);
}
