/*
 * Presenter that fetches a TaskShareBean through the TaskShareData model, keyed by user id and
 * sq_user_share_id, and delivers each result to the TaskShareView supplied at construction. It
 * creates its own TaskShareDataImpl. A new subscription is opened on each call to
 * loadTaskShareInfo.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import com.example.administrator.mythirddemo.app.model.TaskShareDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.TaskShareBean;
import com.example.administrator.mythirddemo.app.model.contract.TaskShareData;
import com.example.administrator.mythirddemo.presenter.presenter.TaskShare;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.TaskShareView;

import rx.Subscriber;

public class TaskShareImpl implements TaskShare {
    /**
     * Fixed at construction; receives each TaskShareBean the model emits.
     */
    private TaskShareView taskShareView;
    private TaskShareData taskShareData;

    public TaskShareImpl(TaskShareView taskShareView) {
        this.taskShareView = taskShareView;
        taskShareData = new TaskShareDataImpl();
    }

    @Override
    public void loadTaskShareInfo(String uid, String sq_user_share_id) {
        // The two ids are forwarded in the same order, and the stream passes through RxUtil's
        // transformer before subscription.
        taskShareData.loadTaskShareInfo(uid,sq_user_share_id)
                .compose(RxUtil.<TaskShareBean>rxSchedulerHelper())
                .subscribe(new Subscriber<TaskShareBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TaskShareBean taskShareBean) {
                        // The bean is handed over unchanged, once for each emission.
                        taskShareView.addTaskShareInfo(taskShareBean);
                    }
                });
    }
}
