package com.vellara.driver.viewmodel

/**
 * PREVIEW and CUSTOMER_PHONE_CHECK exist only on the client. Neither has a server order state
 * of its own.
 */
enum class OrderFlowStep {
    PREVIEW, //预览
    INIT, //订单初始化UI,显示导航到出发地
    GOTO_START_ADDRESS,//显示到达等待乘客状态按钮
    WAIT_CUSTOMER,//显示倒计时等待乘客状态和 结束等待按钮
    CUSTOMER_PHONE_CHECK,//订单倒计时结束进行中按钮,输入尾号上车
    GOTO_END_ADDRESS,//向目的地进发
    BILL_CHECK, //等待账单录入
    SWITCH_PAY_METHODS, //客户选择支付方式 - 刷卡，现金
    SERVICE_COMPLETE,//服务完成等待到账
    BILL_PAID, //客户已经支付
    CANCEL_BY_DRIVER,//司机取消订单
    CANCEL_BY_CS,//客服取消订单
    CANCEL_BY_USER,//客户取消订单
    WAITING,
    ARRIVED
}
