/*
 * Orders startup tasks with a breadth-first topological sort over task keys. A single pass fills
 * the key-to-task map, the in-degree per key (its dependency count) and the map from each
 * dependency's class key to the tasks that need it. Tasks with no dependencies seed the queue.
 * Popping a key appends its task and lowers each child's in-degree, queueing the children that
 * reach zero. Duplicate keys or an incomplete order fail with IllegalArgumentException. describe
 * renders the order as a text table, which is logged at INFO level.
 */
package com.welbefen.startup.core

import com.welbefen.startup.StartupTask
import java.util.ArrayDeque

/**
 * 任务排序
 * BFS 算法
 */

fun sort(allTask: List<StartupTask<*>>): StartupSortWrapper {
    // 任务数量
    val allTaskSize = allTask.size
    // 任务名称与任务的映射
    val allTaskMap = mutableMapOf<String, StartupTask<*>>()
    // Maps a dependency's class key to the keys of the tasks that list it, with one entry added
    // per listed dependency.
    val childrenTaskMap = mutableMapOf<String, MutableList<String>>()
    // DAG的入口点
    val zeroDegreeQueue = ArrayDeque<String>()
    // 任务名称与入度的映射
    val indegreeMap = hashMapOf<String, Int>()
    //填充上面四个值
    allTask.forEach { item ->
        val className = item.taskKey()
        //重复任务检测
        require(!indegreeMap.containsKey(className)) {
            "StartupTask is repeat, StartupTask is $item, list is $allTask"
        }
        //有依赖个数
        val dependenciesSize = item.dependencies()?.size ?: 0
        indegreeMap[className] = dependenciesSize

        //记录入度为0的任务，作为拓扑排序的入口
        if (dependenciesSize == 0) {
            zeroDegreeQueue.offer(className)
        }
        //记录映射关系，等下排序过程不用每次都去遍历allTask了
        allTaskMap[className] = item

        // classKey returns null for a class without a canonical name, and the !! then throws a
        // NullPointerException.
        item.dependencies()?.forEach { dependency ->
            val dependencyKey = dependency.classKey()!!

            val childrenList =
                childrenTaskMap[dependencyKey]
                    ?: mutableListOf()
            childrenList.add(className)
            childrenTaskMap[dependencyKey] = childrenList
        }
    }

    // 如果入度为 0 的任务 数量为 任务总数量，直接返回
    if (zeroDegreeQueue.size.toInt() == allTaskSize) {
        val headTasks = zeroDegreeQueue.toList().map { allTaskMap[it]!! }
        logResult(headTasks)
        return StartupSortWrapper(headTasks, allTaskMap, childrenTaskMap)
    }

    val resultList = ArrayList<StartupTask<*>>(allTaskSize)

    //开始排序
    while (zeroDegreeQueue.isNotEmpty()) {
        // pop takes from the head while add and offer append at the tail, which gives FIFO,
        // breadth-first order.
        val curTaskName = zeroDegreeQueue.pop()
        val curTask = allTaskMap[curTaskName]!!

        resultList.add(curTask)
        //孩子节点
        childrenTaskMap[curTaskName]?.forEach { children ->
            val indegreeCount = (indegreeMap[children] ?: 1) - 1
            // Example: if C depends on A and B, its in-degree starts at 2. It drops to 1 after A
            // and to 0 after B, and only then is C queued.
            if (indegreeCount == 0) {
                zeroDegreeQueue.add(children)
            }
            //重新更新节点入度数量
            indegreeMap[children] = indegreeCount
        }
    }
    //如果排序结果集个数不是所有的数量，则存在环
    require(resultList.size == allTaskSize) {
        "Ring appeared，Please check. list is $allTask, result is $resultList"
    }

    logResult(resultList)
    return StartupSortWrapper(resultList, allTaskMap, childrenTaskMap)
}

private fun logResult(result: List<StartupTask<*>>) {
    // The level is checked here so that the describe string is built only when INFO logging is
    // enabled.
    if (LogUtil.logLevel.ordinal >= LogUtil.LogLevel.INFO.ordinal) {
        LogUtil.logInfo(describe(result))
    }
}

/**
 * Builds one block per task with its index, name, dependency count and both thread flags.
 */
fun describe(allTask: List<StartupTask<*>>): String {
    val stringBuilder = StringBuilder()
    stringBuilder.append("BFSSort result: ")
    stringBuilder.append("\n")
    stringBuilder.append("|================================================================")
    allTask.forEachIndexed { index, bootTask ->
        stringBuilder.append("\n")
        stringBuilder.append("|         order          |    [${index}] ")
        stringBuilder.append("\n")
        stringBuilder.append("|----------------------------------------------------------------")
        stringBuilder.append("\n")
        stringBuilder.append("|      StartupTask       |    ${bootTask.taskName()}")
        stringBuilder.append("\n")
        stringBuilder.append("|----------------------------------------------------------------")
        stringBuilder.append("\n")
        stringBuilder.append("|   Dependencies size    |    ${bootTask.dependencies()?.size ?: 0}")
        stringBuilder.append("\n")
        stringBuilder.append("|----------------------------------------------------------------")
        stringBuilder.append("\n")
        stringBuilder.append("|    runOnMainThread     |    ${bootTask.runOnMainThread()}")
        stringBuilder.append("\n")
        stringBuilder.append("|----------------------------------------------------------------")
        stringBuilder.append("\n")
        stringBuilder.append("|    waitOnMainThread    |    ${bootTask.waitOnMainThread()}")
        stringBuilder.append("\n")
        stringBuilder.append("|================================================================")
        stringBuilder.append("\n")
    }
    return stringBuilder.toString()
}
