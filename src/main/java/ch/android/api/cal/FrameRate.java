package ch.android.api.cal;

public class FrameRate {
	private final int NOT_INITIALIZED = -1;
	private final int HISTORY_SIZE = 10;
	
	// 루틴의 목표 프레임 속도
	private final int FRAME_RATE;
	// 연산 최적화를 위해서 1000을 곱한 초당 프레임 속도를 가진다.
	private final int SEC_MULTI_FRAME_RATE;
	// 목표 프레임 속도에서 한 사이클에 해당하는 밀리초.
	// 최근 HISTORY_SIZE개의 처리 시간 평균이 이 값과 같다면 루틴이 1틱마다 정상 수행된다.
	// 값은, 1000 / frameRate이다.
	private final int SEC_DIV_FRAME_RATE;
	// 최근 HISTORY_SIZE개의 루틴 처리 시간을 저장하기 위한 인덱스
	private int m_index;
	// 최근 HISTORY_SIZE개의 루틴 처리 시간을 기록한다.
	private int[] m_timeHistory;
	// 최근 HISTORY_SIZE개의 루틴 처리 시간의 합
	private int m_totalTime;
	// Count-down을 위한 변수 : 이전 시간
	private long m_preTime;
	// Count-down을 위한 변수 : 현재 시간
	private long m_curTime;
	// 이전 루틴과, 현재 루틴 사이의 마지막의 간격
	private int m_delay;

	/**
	 * ex)FPS 33 : 시간 간격은 30ms이다.
	 * @param frameRate	// 초당 프레임 속도. 초(second)/값 의 시간을 갖는다.
	 */
	public FrameRate(int frameRate) {
		// frameRate must be positive. A value of 0 throws ArithmeticException at the division
		// below.
		FRAME_RATE = frameRate;
		SEC_MULTI_FRAME_RATE = FRAME_RATE * 1000;
		// Integer division: 33 FPS gives 30 ms per cycle, 60 FPS gives 16.
		SEC_DIV_FRAME_RATE = 1000 / FRAME_RATE;
		
		m_index = 0;
		m_timeHistory = new int[HISTORY_SIZE];
		m_totalTime = NOT_INITIALIZED;
		m_preTime = System.currentTimeMillis();
		m_curTime = NOT_INITIALIZED;
		m_delay = NOT_INITIALIZED;
	}
	
	/**
	 * 현재 프레임 속도를 반환한다.
	 * @return 초당 프레임 속도(FPS)
	 */
	public int getFrameRate() {
		// Returns 0 until the history sum is positive, which avoids division by zero on the first
		// calls. The sum spans HISTORY_SIZE frames: 10 frames in 300 ms give 33.
		return (m_totalTime > 0) ? HISTORY_SIZE * 1000 / m_totalTime : 0;	
	}

	/**
	 * 다음 루틴으로 갈때까지 Sleep할 시간(밀리초)
	 * @return 다음 루틴까지 Sleep할 시간(밀리초)
	 */
	public int getSleepTime() {
		m_curTime = System.currentTimeMillis();
		m_delay = (int)(m_curTime - m_preTime);
		
		// HISTORY_SIZE개의 갯수만큼 더함
		m_totalTime += m_delay;
		// 더할 공간이 필요하니까 제거
		m_totalTime -= m_timeHistory[m_index];
		// 마지막에 기록.
		m_timeHistory[m_index] = m_delay;
		
		// Wraps at HISTORY_SIZE, so the slot used next time holds the oldest of the last 10
		// delays.
		m_index = (++m_index) % HISTORY_SIZE;
		m_preTime = m_curTime;
		
		// 한 사이클 시간에서 최근 평균 처리 시간을 뺀 만큼 Sleep한다.
		return SEC_DIV_FRAME_RATE - (m_totalTime / HISTORY_SIZE);
	}
}
