/*
 * Kodein TypeReference for UserInfoDao, so injection can resolve a binding of that type at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.persistence.impl.repository

import app.persistence.dao.UserInfoDao

import com.github.salomonbrys.kodein.TypeReference

class MessageLocalUserInfoDaoTypeRef : TypeReference<UserInfoDao>()
