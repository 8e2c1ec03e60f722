/*
 * Base for rewarded-ad managers: it passes the manager scope to BaseManager and reports the fixed
 * tag "[RewardedManager]" for logging.
 */
package ads.reward;

import manager.BaseManager;

import scope.ManagerScope;

public abstract class RewardedManagerBase extends BaseManager {
    public final String logTag;

    public RewardedManagerBase(ManagerScope managerScope) {
        super(managerScope);
        this.logTag = "[RewardedManager]";
    }

    @Override
    public final String getLogTag() {
        return this.logTag;
    }
}
