package com.lanletra.jobs.data.entities

/**
 * DAO that the metadata sync takes for the skill options; its callers ask nothing of it yet.
 */
interface SkillEntity
