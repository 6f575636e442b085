package com.cymerio.android.repositories.customer

import com.cymerio.android.ErrorLogManager
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.ems.ZenvotoWorkerUtils
import com.cymerio.android.utils.SettingsUtils
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData
import kotlinx.coroutines.flow.FlowCollector

class CustomerRepositoryImpl {

    class CheckEmailFlow(private val email : String, private val repository : CustomerRepositoryImpl) {

        suspend operator fun invoke(collector: FlowCollector<FdApiResource<Any>>) {
            // The email is saved before the request, so it is kept even when the call fails.
            SettingsUtils.saveEmail(email)
            collector.emit(FdApiResource.loading())
            val response = repository.remoteDataSource.checkIfEmailExists(email)
            // Only the error result leads to a further emission; whether the email exists is read
            // from the first field error code.
            when (response.type) {
                // error result
                2 -> {
                    // Only the first field error is inspected; with none, the whole error is
                    // emitted as it is, even when it is null.
                    if (response.error?.fieldErrors?.firstOrNull() == null)
                        collector.emit(FdApiResource.error(response.error))
                    else {
                        // The check above ensures a first field error exists here.
                        val fieldError = response.error?.fieldErrors!!.first()
                        when (fieldError.errorCode) {
                            "REGISTER_CUSTOMER_ALREADY_REGISTERED" -> {
                                collector.emit(FdApiResource.available(true /*Exists*/))
                            }
                            "REGISTER_PASSWORD_REQUIRED" -> {
                                collector.emit(FdApiResource.available(false /*Does not exist*/))
                            }
                            else -> {
                                // Unknown codes are logged and re-emitted as an error carrying
                                // only that field error's code and message.
                                ErrorLogManager.logApiError(fieldError.errorCode, "CustomerCheckEmail", fieldError.errorMessage)
                                collector.emit(
                                    FdApiResource.error(
                                        FdApiError(
                                            fieldError.errorCode,
                                            fieldError.errorMessage
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    class DisconnectSocialFlow(private val id : Int, private val repository : CustomerRepositoryImpl, private val socialId : Long) {
        suspend operator fun invoke(collector: FlowCollector<FdApiResource<Any>>) {
            // The id travels as a string on every emission so collectors can match each result to
            // its request.
            collector.emit(FdApiResource.loading(id.toString()))
            val response = repository.remoteDataSource.disconnectFromSocial(socialId)
            when (response.type) {
                // data result
                1 -> {
                    repository.syncCustomer()
                    collector.emit(FdApiResource.available(response.response, id.toString()))
                }

                // error result
                2 -> {
                    collector.emit(FdApiResource.error(response.error, id.toString()))
                }
            }
        }
    }

    class LoginFlow(private val email : String, private val repository : CustomerRepositoryImpl, private val password : String) {
        suspend operator fun invoke(collector: FlowCollector<FdApiResource<Any>>) {
            SettingsUtils.saveEmail(email)
            collector.emit(FdApiResource.loading())
            val response = repository.remoteDataSource.login(email, password)
            when (response.type) {
                // data result
                1 -> {
                    // Local updates and the contact worker run before success is emitted, so
                    // collectors see success only after them.
                    repository.syncCustomer()
                    repository.localDataSource.updateSelectedTagBasedOnCustomerGender()
                    ZenvotoWorkerUtils.scheduleSetContactWorker()
                    collector.emit(FdApiResource.available(response.response))
                }

                // error result
                2 -> {
                    collector.emit(FdApiResource.error(response.error))
                }
            }
        }
    }

    class SocialLoginFlow(private val id : Int, private val repository : CustomerRepositoryImpl, private val token : String, private val option1 : Boolean, private val option2 : Boolean, private val option3 : Boolean, private val option4 : Boolean) {
        suspend operator fun invoke(collector: FlowCollector<FdApiResource<Any?>>) {
            collector.emit(FdApiResource.loading(id.toString()))
            val response = repository.remoteDataSource.loginWithSocial(token, id, option1, option2, option3, option4)
            when (response.type) {
                // data result
                1 -> {
                    // When an action is still required, the customer is not synced and no contact
                    // worker is scheduled, but the response is still emitted so the caller can
                    // handle that action.
                    if ((response.response as CustomerLoginSocialResponseData).actionRequired == null) {
                        repository.syncCustomer()
                        repository.localDataSource.updateSelectedTagBasedOnCustomerGender()
                        ZenvotoWorkerUtils.scheduleSetContactWorker()
                    }
                    collector.emit(FdApiResource.available(response.response, id.toString()))
                }
                // error result
                2 -> {
                    collector.emit(FdApiResource.error(response.error, id.toString()))
                }
            }
        }
    }
}
