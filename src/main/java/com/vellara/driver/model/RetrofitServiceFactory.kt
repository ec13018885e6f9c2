/*
 * Builds a model and assigns its Retrofit service. Type 0 gives a BusinessModel, 1 a CommonModel,
 * and any other value a DriverRepository holding a LoginModel.RetrofitService. Each invoke creates
 * a new model; the single shared instances come from the callers' lazy properties.
 */
package com.vellara.driver.model

import com.vellara.driver.network.RetrofitManager

// 创建各模型并注入对应的Retrofit服务
class RetrofitServiceFactory(private val serviceType: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (serviceType) {
            0 -> {
                val model = BusinessModel()
                model.service =
                    RetrofitManager.instanceLazy.value.retrofit!!.create(BusinessModel.RetrofitService::class.java)
                model
            }

            1 -> {
                val model = CommonModel()
                model.service =
                    RetrofitManager.instanceLazy.value.retrofit!!.create(CommonModel.RetrofitService::class.java)
                model
            }

            else -> {
                val model = DriverRepository()
                model.run {
                    retrofitService =
                        RetrofitManager.instanceLazy.value.retrofit!!.create(LoginModel.RetrofitService::class.java)
                }
                model
            }
        }
    }

    companion object {
        /**
         * Returns a new service proxy on each call and builds no model.
         */
        fun getRetrofitService(): LoginModel.RetrofitService {
            return RetrofitManager.instanceLazy.value.retrofit.create(LoginModel.RetrofitService::class.java)
        }
    }
}
