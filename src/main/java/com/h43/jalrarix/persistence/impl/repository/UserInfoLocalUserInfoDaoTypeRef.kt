/*
 * Kodein TypeReference recording UserInfoDao, so the injector can match the
 * AppDatabase.userInfoDao type at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import app.persistence.dao.UserInfoDao

import com.github.salomonbrys.kodein.TypeReference

class UserInfoLocalUserInfoDaoTypeRef : TypeReference<UserInfoDao>()
