/*
 * Forwards each countdown tick to the view's countdown display. On finish it sets an all-zero
 * time, so the display ends at zero and not at the last tick.
 */
package com.sankuai.waimai.business.page.home.head.usertask;

final class CountDownTimeBinder implements UserTaskCountdown.TickListener {
    private final UserTaskView userTaskView;

    CountDownTimeBinder(final UserTaskView userTaskView) {
        this.userTaskView = userTaskView;
    }

    @Override
    public void onTick(UserTaskCountdown.TimeLeft timeLeft) {
        UserTaskView.getCountDown(userTaskView).setTime(timeLeft);
    }

    @Override
    public void onFinish() {
        UserTaskView.getCountDown(userTaskView).setTime(new UserTaskCountdown.TimeLeft(0L, 0L, 0L, 0L));
    }

}
